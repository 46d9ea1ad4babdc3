/*
 * Starts a minimal auto-configured context with all five gmail settings and checks the beans it
 * yields. One test checks the single GmailProperties bean and the credential bean named
 * gmailCredential. The other points the client-secrets path at a missing file and expects start-up
 * to fail with a FileNotFoundException as root cause.
 */
package com.gitlab.ixravan.boot.starters.gmail.configuration;

import static org.assertj.core.api.Assertions.assertThat;

import com.google.api.client.auth.oauth2.ClientParametersAuthentication;
import com.google.api.client.auth.oauth2.Credential;
import java.io.FileNotFoundException;
import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

class GmailAutoConfigurationTest {

    // Not a @Configuration, so the starter's own @ComponentScan of this package leaves it alone.
    @EnableAutoConfiguration
    static class Application {
    }

    /**
     * Each run builds a fresh context, and runners derived from this one keep these five settings
     * unless a later value for the same key replaces them.
     */
    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withUserConfiguration(Application.class)
            .withPropertyValues("gmail.access-token=access", "gmail.refresh-token=refresh",
                    "gmail.user-id=me", "gmail.application-name=app",
                    "gmail.client-secrets-path=src/test/resources/client_secrets.json");

    @Test
    void buildsCredentialAndPropertiesFromSettings() {
        runner.run(context -> {
            assertThat(context).hasSingleBean(GmailProperties.class);
            GmailProperties properties = context.getBean(GmailProperties.class);
            assertThat(properties.getUserId()).isEqualTo("me");
            assertThat(properties.getApplicationName()).isEqualTo("app");
            // The bean is fetched by name, so renaming the credential bean method breaks this
            // lookup.
            Credential credential = context.getBean("gmailCredential", Credential.class);
            assertThat(credential.getAccessToken()).isEqualTo("access");
            assertThat(credential.getRefreshToken()).isEqualTo("refresh");
            // If the credential's client authentication is any other type, the cast throws and the
            // test fails.
            ClientParametersAuthentication client =
                    (ClientParametersAuthentication) credential.getClientAuthentication();
            // These values must match the client id and secret in
            // src/test/resources/client_secrets.json, since no property supplies them.
            assertThat(client.getClientId()).isEqualTo("test-client-id");
            assertThat(client.getClientSecret()).isEqualTo("test-client-secret");
        });
    }

    @Test
    void missingClientSecretsFileFailsStartUp() {
        // This later value replaces the shared path for this run only, leaving the runner field
        // unchanged.
        runner.withPropertyValues("gmail.client-secrets-path=does/not/exist.json")
                .run(context -> assertThat(context).getFailure()
                        .hasRootCauseInstanceOf(FileNotFoundException.class));
    }
}
