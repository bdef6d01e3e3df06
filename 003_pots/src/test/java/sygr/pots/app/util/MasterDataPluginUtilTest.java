/*
 * Checks the stored password encoding as a round trip, that a registration key is turned down so
 * the registration info ends as invalid trial, and how an HTTP Basic authorization header is split
 * into user and password or refused.
 */
package sygr.pots.app.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import sygr.pots.app.model.trans.RegistrationInfo;

/**
 * Stored passwords, the registration key refusal (the trial) and HTTP Basic credentials.
 */
class MasterDataPluginUtilTest {

    @Test
    void passwordRoundTripAndUndecodable() {
        // The stored form must differ from the input and decode back to it; text not in stored
        // form decodes to the marker DDDD_ERROR instead of throwing.
        String stored = MasterDataPluginUtil.formPass("s3cr'et$");
        assertNotEquals("s3cr'et$", stored);
        assertEquals("s3cr'et$", MasterDataPluginUtil.readVal(stored));
        assertEquals("DDDD_ERROR", MasterDataPluginUtil.readVal("plaintext"));
    }

    @Test
    void everyRegistrationKeyIsRefusedSoTheProgramRunsAsTrial() {
        // The key is turned down at decoding, so getRegInfo marks it invalid and trial;
        // correctdomain follows the host alone, true for localhost and false for another host
        // name.
        assertEquals("DDDD_ERROR", MasterDataPluginUtil.readVal_reg("ABCD-EFGH-1234"));
        RegistrationInfo reg = MasterDataAtUtil.getRegInfo("ABCD-EFGH-1234", "localhost", null);
        assertTrue(reg.invalidkey);
        assertTrue(reg.trialversion);
        assertTrue(reg.correctdomain);
        assertFalse(MasterDataAtUtil.getRegInfo("ABCD-EFGH-1234", "pots.example.com", null).correctdomain);
    }

    @Test
    void basicHeader() {
        MockHttpServletRequest req = new MockHttpServletRequest();
        assertNull(MasterDataPluginUtil.userpasswordpFromHttpBasic(req));
        req.addHeader("Authorization", "Basic " + Base64.getEncoder().encodeToString("joe:p:w".getBytes(StandardCharsets.UTF_8)));
        // The user ends at the first colon and the password keeps the rest, so "p:w" comes back
        // whole.
        assertArrayEquals(new String[] {"joe", "p:w"}, MasterDataPluginUtil.userpasswordpFromHttpBasic(req));
        MockHttpServletRequest bad = new MockHttpServletRequest();
        bad.addHeader("Authorization", "Basic !!notbase64");
        // Text that is not Base64 gives null, as do a missing header and a decoded text without
        // any colon.
        assertNull(MasterDataPluginUtil.userpasswordpFromHttpBasic(bad));
        MockHttpServletRequest nocolon = new MockHttpServletRequest();
        nocolon.addHeader("Authorization", "Basic " + Base64.getEncoder().encodeToString("joe".getBytes(StandardCharsets.UTF_8)));
        assertNull(MasterDataPluginUtil.userpasswordpFromHttpBasic(nocolon));
    }
}
