/*
 * Backs an expandable list of one contact's phone numbers. Each group row shows a number with its
 * type and a call button, plus a security icon and an arrow when the contact is secure. The single
 * child row shows certificate details for that number. The owning fragment fills contact and
 * entries, supplies clickListener and calls notifyDataSetChanged, then reads the tags set here to
 * know which number to call or which group to toggle. The button of the most recently built group
 * row is kept so setExpanded can enable or disable it later.
 */
package com.melrarix.secuvoice.contacts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrarix.secuvoice.ThemeUtils;
import com.melrarix.secuvoice.certificate.CertificateInfo;
import com.melrarix.secuvoice.melrarix.core.AppCore;
import com.melrarix.secuvoice.vodafone.R;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ContactDetailsAdapter extends BaseExpandableListAdapter {

    Context context;
    private boolean expanded;
    AppCore certificateHelper;
    /**
     * Button of the last group row built by getGroupView; refresh and updateCallButton act only on
     * this one, and it stays null until the first group row exists.
     */
    private ImageButton callButton;
    /**
     * Skeleton passed to getBestDateTimePattern, which reorders these fields for the locale.
     */
    private final String datePattern = "yyyy MM dd HH:mm";
    /**
     * Filled on the first formatDate call and reused afterwards, so a later locale change does not
     * change the pattern.
     */
    private String cachedDatePattern;
    ContactInfo contact;
    /**
     * Empty until the fragment assigns a list, so the group count is zero before data arrives;
     * items must be SecureContactNumber because the getters cast them.
     */
    List entries = Collections.emptyList();
    View.OnClickListener clickListener;

    public ContactDetailsAdapter() {
    }

    private void refresh() {
        updateCallButton(expanded);
    }

    private CharSequence formatDate(final Date date) {
        if (cachedDatePattern == null) {
            cachedDatePattern = DateFormat.getBestDateTimePattern(context.getResources().getConfiguration().locale, datePattern);
        }
        return DateFormat.format(cachedDatePattern, date);
    }

    /**
     * Child position is ignored: each group has at most one child, the certificate of that group's
     * number.
     */
    public Object getChild(int groupPosition, int childPosition) {
        return ((SecureContactNumber) entries.get(groupPosition)).secuCertificate;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Inflates a new row on each call instead of reusing the passed view, then fills the validity
     * dates, serial number, issuer and subject fields from the certificate.
     */
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        CertificateInfo certificateInfo = (CertificateInfo) getChild(groupPosition, childPosition);
        view = LayoutInflater.from(context).inflate(R.layout.li_certificate_details, parent, false);
        TextView issuedTo = (TextView) view.findViewById(R.id.tv_validity_expired);
        final TextView validityIssued = (TextView) view.findViewById(R.id.tv_validity_issued);
        final TextView serialNumber = (TextView) view.findViewById(R.id.tv_issuedto_serial_number);
        final TextView issuerCommonName = (TextView) view.findViewById(R.id.tv_issuer_common_name);
        final TextView issuerLocation = (TextView) view.findViewById(R.id.tv_issuer_location);
        final TextView issuerOrganisation = (TextView) view.findViewById(R.id.tv_issuer_organisation);

        final TextView issuedToCommonName = (TextView) view.findViewById(R.id.tv_issuedto_common_name);
        final TextView subjectAlternativeName = (TextView) view.findViewById(R.id.tv_subject_alternative_name);
        final TextView subjectAlternativeNameLabel = (TextView) view.findViewById(R.id.tv_subject_alternative_name_label);
        final TextView issuedToLocation = (TextView) view.findViewById(R.id.tv_issuedto_location);
        final TextView issuedToOrganisation = (TextView) view.findViewById(R.id.tv_issuedto_organisation);

        issuedTo.setText(formatDate(certificateInfo.certificate.getNotAfter()));

        // An expiry already in the past is shown in the cancel colour, and any other expiry in the
        // normal text colour.
        if (certificateInfo.certificate.getNotAfter().before(new Date())) {
            issuedTo.setTextColor(context.getResources().getColor(R.color.cancel_color));
        } else {
            issuedTo.setTextColor(context.getResources().getColor(R.color.text_color));
        }

        validityIssued.setText(formatDate(certificateInfo.certificate.getNotBefore()));
        serialNumber.setText("" + certificateInfo.certificate.getSerialNumber());

        issuerCommonName.setText(certificateInfo.issuer.commonName);
        issuerLocation.setText(certificateInfo.issuer.locality);
        issuerOrganisation.setText(certificateInfo.issuer.organizationName);

        // The alternative name and its label are shown or hidden together, so no empty label is
        // left behind.
        if (certificateInfo.getFirstAlternativeName() != null) {
            subjectAlternativeName.setText(certificateInfo.getFirstAlternativeName());
            subjectAlternativeName.setVisibility(View.VISIBLE);
            subjectAlternativeNameLabel.setVisibility(View.VISIBLE);
        } else {
            subjectAlternativeName.setVisibility(View.GONE);
            subjectAlternativeNameLabel.setVisibility(View.GONE);
        }

        issuedToCommonName.setText(certificateInfo.subject.commonName);
        issuedToLocation.setText(certificateInfo.subject.locality);
        issuedToOrganisation.setText(certificateInfo.subject.organizationName);

        return view;
    }

    /**
     * Gives the same answer for every group: one certificate child when the contact is secure,
     * none otherwise.
     */
    public int getChildrenCount(int groupPosition) {
        return !contact.secure ? 0 : 1;
    }

    public Object getGroup(int groupPosition) {
        return entries.get(groupPosition);
    }

    public int getGroupCount() {
        return entries.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * flag is the group's expanded state and picks the up or down arrow.
     */
    public View getGroupView(int pos, boolean flag, View view, ViewGroup parent) {
        View v = null;
        String number = ((SecureContactNumber) entries.get(pos)).msisdn;
        String typeName = ((SecureContactNumber) entries.get(pos)).typeName;
        v = LayoutInflater.from(context).inflate(R.layout.li_contact_detail_call_item, parent, false);

        callButton = (ImageButton) v.findViewById(R.id.bt_call_contact);
        RelativeLayout numberLayout = (RelativeLayout) v.findViewById(R.id.co_number);
        TextView tv_number = (TextView) v.findViewById(R.id.tv_number);
        TextView tv_number_type = (TextView) v.findViewById(R.id.tv_number_type);
        ImageView securityStatus = (ImageView) v.findViewById(R.id.iv_security_status);
        ImageView arrowUpDown = (ImageView) v.findViewById(R.id.iv_arrow_up_down);
        RelativeLayout secureItemsGroup = (RelativeLayout) v.findViewById(R.id.secure_items_group);
        // The row and the call button both carry the number as their tag, so the fragment's click
        // handler reads what to dial from whichever was tapped.
        numberLayout.setOnClickListener(clickListener);
        numberLayout.setTag(number);
        callButton.setOnClickListener(clickListener);
        callButton.setTag(number);
        tv_number.setText(number);
        tv_number_type.setText(typeName);

        if (contact.secure) {
            // The position tag lets the fragment's toggleGroup expand or collapse this group; only
            // secure contacts get this click target.
            secureItemsGroup.setTag(pos);
            securityStatus.setVisibility(View.VISIBLE);
            arrowUpDown.setVisibility(View.VISIBLE);
            secureItemsGroup.setOnClickListener(clickListener);

            if(flag) {
                arrowUpDown.setImageResource(ThemeUtils.resolveThemeAttribute(context, R.attr.ic_arrow_up));
            } else {
                arrowUpDown.setImageResource(ThemeUtils.resolveThemeAttribute(context, R.attr.ic_arrow_down));
            }
        } else {
            securityStatus.setVisibility(View.GONE);
            arrowUpDown.setVisibility(View.GONE);
        }

        // callButton now points at this row's button, so the stored expanded state is applied to
        // it.
        refresh();

        return v;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * The flag comes from the fragment's registration and call-state callbacks; it is stored so
     * each new group row gets the same button state.
     */
    public final void setExpanded(final boolean expanded) {
        this.expanded = expanded;
        refresh();
    }

    /**
     * Enables the button with the green icon when the flag is true and disables it with the grey
     * icon otherwise; does nothing before any group row exists.
     */
    public final void updateCallButton(final boolean expanded) {
        Drawable background;
        if (callButton != null) {
            if (!expanded) {
                callButton.setEnabled(false);
                background = context.getResources().getDrawable(R.drawable.ic_call_grey);
            } else {
                callButton.setEnabled(true);
                background = context.getResources().getDrawable(R.drawable.ic_call_green);
            }

            callButton.setBackground(background);
            callButton.invalidate();
        }
    }

}
