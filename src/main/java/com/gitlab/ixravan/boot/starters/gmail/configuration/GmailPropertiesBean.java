/*
 * Holds the five gmail settings that Spring Boot's relaxed binding fills from keys such as
 * gmail.access-token and gmail.client-secrets-path, calling each setter during binding. Consumers
 * read the values only through the GmailProperties getters, which return whatever was bound.
 */
package com.gitlab.ixravan.boot.starters.gmail.configuration;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Binds the gmail.* settings; registered by GmailAutoConfiguration as the one GmailProperties bean.
 */
@ConfigurationProperties("gmail")
public class GmailPropertiesBean implements GmailProperties {

    /**
     * None of these fields has a default, so any key missing from the configuration leaves its
     * field null.
     */
    private String accessToken;
    private String refreshToken;
    private String clientSecretsPath;
    private String userId;
    private String applicationName;

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * The binder finds each setter by the kebab-case key, so renaming a setter silently stops that
     * key from binding.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public String getClientSecretsPath() {
        return clientSecretsPath;
    }

    public void setClientSecretsPath(String clientSecretsPath) {
        this.clientSecretsPath = clientSecretsPath;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }
}
