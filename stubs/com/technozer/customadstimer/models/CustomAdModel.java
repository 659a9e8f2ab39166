// Stand-in for the maker's ad library (com.technozer.customadstimer): one custom ad as the app
// reads it. Only the member the app reads is here.
package com.technozer.customadstimer.models;

public class CustomAdModel {
    public String redirectLink;

    public CustomAdModel(String redirectLink) {
        this.redirectLink = redirectLink;
    }

    public String getRedirectLink() {
        return redirectLink;
    }
}
