/*
 * Fills CallEndReasonHelper's fields from Android resources: the description and name string
 * arrays, an AppStringResolver for placeholder substitution, and the context. Each create call
 * builds a new instance.
 */
package com.melrarix.secuvoice.call;

import android.content.Context;
import android.content.res.Resources;

import com.melrarix.secuvoice.AppStringResolver;
import com.melrarix.secuvoice.vodafone.R;

public final class ResourceCallEndReasonHelper extends CallEndReasonHelper {

    private Context helperContext;

    private ResourceCallEndReasonHelper(final Context context) {
        this.helperContext = context;

        final Resources resources = this.helperContext.getResources();
        // The order of this array must follow the EndReason ordinals, because
        // getEndReasonDescription indexes it by ordinal.
        super.reasonDescriptions = resources.getStringArray(R.array.end_reasons_description);
        super.reasonNames = resources.getStringArray(R.array.end_reasons);
        super.settings = AppStringResolver.getInstance(this.helperContext);
        super.context = this.helperContext;
    }

    public static ResourceCallEndReasonHelper create(final Context context) {
        return new ResourceCallEndReasonHelper(context);
    }

}
