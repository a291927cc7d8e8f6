/*
 * Reads fields and calls methods by class name through reflection, turning any Exception into a
 * default supplied by the caller. getField and invokeMethod share the same steps. They validate
 * the names and argument arrays, load the class (through the loader when one is given), build an
 * instance only for non-static access, then open the member with setAccessible and read or invoke
 * it.
 */
package com.welvaren.util.common;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil
{

    /**
     * @return 如果为空侧返回默认值
     */
    public static Object getStaticField(String className, String fieldName, Object defaultField) {
        // No loader and no constructor arrays are passed, so the class comes from
        // Class.forName(className) and the field is read with a null receiver.
        return getField(null, className, null, null, fieldName, true, defaultField);
    }

    public static Object getStaticField(ClassLoader classLoader, String className, String fieldName, Object defaultField) {
        return getField(classLoader, className, null, null, fieldName, true, defaultField);
    }

    public static Object getField(ClassLoader classLoader,
                                  String className, Class[] types, Object[] params,
                                  String fieldName,
                                  boolean isStatic,
                                  Object defaultField)
    {
        Object tempValue = null;
        Class c = null;
        Object instance = null;

        boolean isConstructorValid = true;
        boolean isClassNameValid;
        // Only a types array with at least one entry counts as a constructor signature. An empty
        // array is treated like null and selects the no-arg path.
        boolean isConstructorParamTypeVaild = types!=null && types.length>0;
        boolean isFieldNameValid = true;
        try
        {
            //构造函数
            isConstructorValid = (isConstructorParamTypeVaild && params != null && params.length == types.length) ||
                    (!isConstructorParamTypeVaild);

            isClassNameValid = !StringUtil.isStringEmpty(className);
            //字段名
            isFieldNameValid = !StringUtil.isStringEmpty(fieldName);

            // Nothing is loaded unless all three checks pass. For example, types {int.class} with
            // params null fails and returns defaultField at once.
            if (isFieldNameValid && isClassNameValid && isConstructorValid)
            {

                if (classLoader == null)
                {
                    c = Class.forName(className);
                } else
                {
                    // Passing true initialises the class, so its static initialisers run before
                    // the field is read.
                    c = Class.forName(className, true, classLoader);
                }

                if (!isConstructorParamTypeVaild)
                {
                    if (isStatic)
                    {
                        //如果为静态就不需要构造函数了
                    } else
                    {
                        instance = c.newInstance();
                    }
                } else
                {
                    // The constructor is looked up even when isStatic is true. A class without a
                    // public constructor matching types therefore throws here, and the field is
                    // never read.
                    Constructor constructor = c.getConstructor(types);

                    if (isStatic)
                    {
                        //如果为静态就不需要构造函数了
                    } else
                    {
                        instance = constructor.newInstance(params);
                    }
                }

                // Only fields declared by this exact class are found, not inherited ones.
                // setAccessible below also opens private fields.
                Field field = c.getDeclaredField(fieldName);
                if (!field.isAccessible())
                {
                    field.setAccessible(true);
                }
                // For a static field the null instance is ignored. For an instance field reached
                // with isStatic true, the null receiver throws and the catch turns that into the
                // default.
                tempValue = field.get(instance);
            }
        } catch (Exception e)
        {
            tempValue = null;
        }

        // A field holding null cannot be told apart from a failure. For example, a static String
        // set to null with default "x" returns "x".
        return tempValue != null ? tempValue : defaultField;
    }


    /**
     * @return 如果为空侧返回默认值
     */
    public static Object invokeStaticMethod(String methodClassName, String methodName, Object defaultMethodInvokeResultObj) {
        // Empty arrays leave hasParamsType false, so only the no-argument overload is looked up.
        return invokeMethod(null, methodClassName,null, null, methodName, true,defaultMethodInvokeResultObj, new Class[0], new Object[0]);
    }

    public static Object invokeStaticMethod(String methodClassName, String methodName, Object defaultMethodInvokeResultObj,
                                            Class[] paramsType, Object...  paramsValue) {
        return invokeMethod(null, methodClassName,null, null, methodName, true, defaultMethodInvokeResultObj,
                paramsType, paramsValue);
    }


    public static Object invokeMethod(ClassLoader classLoader,
                                      String methodClassName,
                                      Class[] types, Object[] params,
                                      String methodName,
                                      boolean isStatic,
                                      Object defaultMethodInvokeResultObj,
                                      Class[] paramsType, Object... paramsValue) {

        Object tempValue = null;
        Class c = null;
        Object instance = null;
        boolean isConstructorValid = true;
        boolean isClassNameValid;
        boolean isConstructorParamTypeVaild = types != null && types.length > 0;
        boolean hasParamsType = paramsType != null && paramsType.length > 0;
        boolean isMethodNameValid = true;
        boolean isParamsValid = true;
        try {
            //构造函数
            isConstructorValid = (isConstructorParamTypeVaild && params != null && params.length == types.length) ||
                    (!isConstructorParamTypeVaild);

            isClassNameValid = !StringUtil.isStringEmpty(methodClassName);
            //方法名
            isMethodNameValid = !StringUtil.isStringEmpty(methodName);
            // 有参数类型时，参数值个数必须与之一致
            isParamsValid = !hasParamsType || (paramsValue != null && paramsValue.length == paramsType.length);

            // For example, paramsType {String.class} with paramsValue {"a", "b"} fails the length
            // check, and the default is returned without loading the class.
            if (isMethodNameValid && isClassNameValid && isConstructorValid && isParamsValid) {

                if (classLoader == null) {
                    c = Class.forName(methodClassName);
                } else {
                    c = Class.forName(methodClassName, true, classLoader);
                }

                if (!isConstructorParamTypeVaild) {
                    if (isStatic) {
                        //如果为静态就不需要构造函数了
                    } else {
                        instance = c.newInstance();
                    }
                } else {
                    Constructor constructor = c.getConstructor(types);

                    if (isStatic) {
                        //如果为静态就不需要构造函数了
                    } else {
                        instance = constructor.newInstance(params);
                    }
                }

                Method method = null;
                if (hasParamsType) {
                    // Only methods declared directly on this class whose parameter types match
                    // paramsType exactly are found.
                    method = c.getDeclaredMethod(methodName, paramsType);
                } else {
                    method = c.getDeclaredMethod(methodName);
                }
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                if (instance != null) {
                    if (hasParamsType) {
                        tempValue = method.invoke(instance, paramsValue);
                    } else {
                        tempValue = method.invoke(instance);
                    }
                } else {
                    if (hasParamsType) {
                        // With no instance, the Class object is passed as receiver, which
                        // Method.invoke ignores for a static method. For an instance method it
                        // throws, and the default comes back.
                        tempValue = method.invoke(c, paramsValue);
                    } else {
                        tempValue = method.invoke(c);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions thrown inside the invoked method arrive wrapped in
            // InvocationTargetException and also end here.
            tempValue = null;
        }

        // A void method, or one returning null, also yields the default.
        return tempValue != null ? tempValue : defaultMethodInvokeResultObj;
    }

}
