package com.elvator.support;

/**
 * Stand-in for the InsecureSHA1PRNGKeyDerivator helper that Android published for apps migrating
 * off the SHA1PRNG key derivation (not served by a registry). AesUtil only uses it to decode the
 * app's own hidden credentials, which are not decoded here: the derivation always refuses, and
 * AesUtil reports that as no result.
 */
public final class InsecureSHA1PRNGKeyDerivator {
    private InsecureSHA1PRNGKeyDerivator() {
    }

    public static byte[] deriveInsecureKey(byte[] seed, int keySizeInBytes) {
        // Always throws, whereas the published helper returns a key of keySizeInBytes derived from
        // the seed.
        throw new UnsupportedOperationException("key derivation not available");
    }
}
