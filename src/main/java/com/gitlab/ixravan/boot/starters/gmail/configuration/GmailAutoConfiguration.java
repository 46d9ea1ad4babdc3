/*
 * Spring configuration that builds a Google OAuth2 Credential bean for Gmail: it reads client
 * secrets from a file path and tokens from the injected GmailProperties, and pairs them with one
 * JSON factory and one HTTP transport created once per class load.
 */
package com.gitlab.ixravan.boot.starters.gmail.configuration;

import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.auth.oauth2.TokenResponse;
import com.google.api.client.googleapis.auth.oauth2.GoogleClientSecrets;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.javanet.GoogleNetHttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;

import java.io.FileReader;
import java.io.IOException;
import java.security.GeneralSecurityException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(GmailPropertiesBean.class)
@ComponentScan
public class GmailAutoConfiguration {

    @Autowired
    private GmailProperties gmailProperties;
    private static final JsonFactory JACKSON_FACTORY = JacksonFactory.getDefaultInstance();
    private static final NetHttpTransport HTTP_TRANSPORT;

    static {
        // A security or I/O failure while creating the transport is rethrown unchecked, so the
        // class fails to initialize and no bean is built.
        try {
            HTTP_TRANSPORT = GoogleNetHttpTransport.newTrustedTransport();
        } catch (GeneralSecurityException | IOException e) {
            throw new RuntimeException(e);
        }
    }

    // Builds a credential from the client secrets file and the configured access and refresh tokens.
    @Bean
    public Credential gmailCredential() throws IOException {
        GoogleClientSecrets clientSecrets;
        // Try-with-resources closes the reader even if parsing fails; a missing or unreadable file
        // raises an IOException that aborts bean creation.
        try (FileReader clientSecretsReader = new FileReader(gmailProperties.getClientSecretsPath())) {
            clientSecrets = GoogleClientSecrets.load(JACKSON_FACTORY, clientSecretsReader);
        }
        TokenResponse tokenResponse = new TokenResponse();
        tokenResponse.setAccessToken(gmailProperties.getAccessToken());
        tokenResponse.setRefreshToken(gmailProperties.getRefreshToken());
        // Transport, JSON factory and client secrets are set before build so the credential can
        // later use the refresh token; the token response then supplies both tokens.
        return new GoogleCredential.Builder()
                .setTransport(HTTP_TRANSPORT)
                .setJsonFactory(JACKSON_FACTORY)
                .setClientSecrets(clientSecrets)
                .build()
                .setFromTokenResponse(tokenResponse);
    }
}
