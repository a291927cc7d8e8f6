/*
 * What a Facebook share posts: the link, and the picture the game gives with it.
 */
package com.welvaren.social;

public class FBShareDoc {
    public String link;
    public String imageUrl;
}
