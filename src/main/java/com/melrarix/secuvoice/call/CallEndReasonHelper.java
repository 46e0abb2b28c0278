/*
 * Turns the way a call ended into what the user sees: a themed direction icon for a call-log
 * entry, a check whether the reason is in a fixed set of crypto, certificate, chain and CRL
 * failures, and a description text with its placeholders resolved. The description and name
 * arrays, the settings resolver and the context are not set here; ResourceCallEndReasonHelper
 * fills them in its constructor, so getEndReasonDescription needs that to have happened first.
 */
package com.melrarix.secuvoice.call;

import android.content.Context;

import com.melrarix.secuvoice.StringPlaceholderResolver;
import com.melrarix.secuvoice.ThemeUtils;
import com.melrarix.secuvoice.swig.calllog.CallLogEntry;
import com.melrarix.secuvoice.swig.securecall.EndReason;
import com.melrarix.secuvoice.vodafone.R;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class CallEndReasonHelper {

    private final Pattern placeholderPattern = Pattern.compile("((#\\{)([^\\s]*)(\\}))");
    private final List<EndReason> errorReasons = Arrays.asList(EndReason.ER_ERROR_CRYPTO,
                    EndReason.ERR_CERT_INVALID_UNSPEC,
                    EndReason.ERR_CERT_EXPIRED,
                    EndReason.ERR_CERT_NOT_YET_VALID,
                    EndReason.ERR_CERT_REVOKED,
                    EndReason.ERR_CHAIN_EXPIRED,
                    EndReason.ERR_CHAIN_NOT_YET_VALID,
                    EndReason.ERR_CHAIN_REVOKED,
                    EndReason.ERR_CHAIN_INCORRECT,
                    EndReason.ERR_CRL_INVALID,
                    EndReason.ERR_CRL_DOWNLOAD_FAILED,
                    EndReason.ERR_CERT_LOCAL_PARSE,
                    EndReason.ERR_CERT_REMOTE_PARSE);
    private static final String className = CallEndReasonHelper.class.getSimpleName();
    public StringPlaceholderResolver settings;
    public String[] reasonNames;
    Context context;
    String[] reasonDescriptions;

    public static int getEndReasonIcon(final Context context, final CallLogEntry entry) {
        // The -1 start value is always replaced by one of the four branches below.
        int themeAttrId = -1;

        // Outgoing calls count as normal when they end with ER_HANGUP or ER_REQUEST_TERMINATED;
        // incoming calls count as normal only on ER_HANGUP. For example, an incoming entry ending
        // with ER_REQUEST_TERMINATED gets ic_incoming_error.
        if (entry.isOutgoing()) {
            if (entry.getEndReason() != EndReason.ER_HANGUP && entry.getEndReason() != EndReason.ER_REQUEST_TERMINATED) {
                themeAttrId = R.attr.ic_outgoing_error;
            } else {
                themeAttrId = R.attr.ic_outgoing;
            }
        } else if (entry.getEndReason() == EndReason.ER_HANGUP) {
            themeAttrId = R.attr.ic_incoming;
        } else {
            themeAttrId = R.attr.ic_incoming_error;
        }

        // The chosen value is a theme attribute, not a drawable id, so it is resolved against the
        // given context's theme.
        return ThemeUtils.resolveThemeAttribute(context, themeAttrId);
    }

    public final boolean isErrorReason(final EndReason endReason) {
        return this.errorReasons.contains(endReason);
    }

    public final String getEndReasonDescription(final EndReason endReason) {
        // Indexes by enum ordinal, so the description array must list one entry per EndReason in
        // declaration order; a shorter array throws for the later reasons.
        final String reason = this.reasonDescriptions[endReason.ordinal()];
        return this.settings.resolvePlaceholders(reason);
    }

}
