/*
 * Stand-in for the Facebook SDK's link content in this project: the link a share posts.
 */
package com.facebook.share.model;

public class ShareLinkContent {
    public final String link;

    public ShareLinkContent(String link) {
        this.link = link;
    }
}
