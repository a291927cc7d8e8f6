/*
 * The Facebook page a like opens: its page id for the Facebook app, and its web address for the
 * in-app page when the app is not there.
 */
package com.welvaren.social;

public class FBLikeDoc {
    private final String facebookPageId;
    private final String facebookAppLink;

    public FBLikeDoc(String facebookPageId, String facebookAppLink) {
        this.facebookPageId = facebookPageId;
        this.facebookAppLink = facebookAppLink;
    }

    public String getFacebookPageId() {
        return facebookPageId;
    }

    public String getFacebookAppLink() {
        return facebookAppLink;
    }
}
