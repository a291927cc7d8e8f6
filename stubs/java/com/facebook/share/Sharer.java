/*
 * Stand-in for the Facebook SDK's Sharer in this project (the real library is not served here):
 * only the type a finished share reports.
 */
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
