/*
 * Getters for the Gmail OAuth settings that the configuration class injects.
 */
package com.gitlab.ixravan.boot.starters.gmail.configuration;

public interface GmailProperties {

    String getAccessToken();

    String getRefreshToken();

    String getClientSecretsPath();

    String getUserId();

    String getApplicationName();
}
