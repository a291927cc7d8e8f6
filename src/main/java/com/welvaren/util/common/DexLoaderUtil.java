/*
 * Builds a DexClassLoader. The short form puts the optimized files in the app's private "dex"
 * folder and uses the context's class loader as parent.
 */
package com.welvaren.util.common;

import android.content.Context;

import dalvik.system.DexClassLoader;

public class DexLoaderUtil {

    public static DexClassLoader getDexClassLoader(Context context, String dexPath, String libsPath) {
        String optimizedDirectory = context.getDir("dex", Context.MODE_PRIVATE).getAbsolutePath();
        return getDexClassLoader(dexPath, optimizedDirectory, libsPath, context.getClassLoader());
    }

    public static DexClassLoader getDexClassLoader(String dexPath, String optimizedDirectory,
                                                   String librarySearchPath, ClassLoader parent) {
        return new DexClassLoader(dexPath, optimizedDirectory, librarySearchPath, parent);
    }
}
