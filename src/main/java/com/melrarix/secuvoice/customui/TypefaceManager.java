package com.melrarix.secuvoice.customui;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrarix.secuvoice.vodafone.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Assist in layouting views w/ Typefaces.
 * <p>Query the assets/typefaces directory for typeface files Parse the res/xml/typefaces.xml file for layouting
 * information.
 */
public class TypefaceManager {
    /**
     * Style used for views without a typeface; also the style key of the fallback default typeface.
     */
    private static final int TYPEFACE_UNDEFINED_STYLE = 0;
    /**
     * Default typefaces by style for View overrides.
     */
    private final SparseArray typefacesByStyle = new SparseArray();
    /**
     * Typefaces for layouting. Elements map (parent view id, view id) => typeface-object.
     */
    private final Map typefacesByViewId = new HashMap(100);
    /**
     * Typefaces available for layouting. Elements map file-name => typeface-object.
     */
    private final Map typefacesByName = new HashMap(10);
    /**
     * The application context used to access assets and resources.
     */
    private final Context context;

    /**
     * Initialize the manager. Parse available typefaces.
     *
     * @param context that should be styled.
     */
    public TypefaceManager(final Context context) {
        // The application context is stored so the manager does not hold on to the caller's
        // Activity.
        this.context = context.getApplicationContext();
        try {
            // Typeface files must be loaded first: parseTypefaces resolves every name through
            // getTypeface, which throws for unknown names.
            loadTypefaces();
            final XmlResourceParser parser = this.context.getResources().getXml(R.xml.typefaces);
            try {
                parseTypefaces(parser);
            } finally {
                // Closed even when parsing throws.
                parser.close();
            }
        } catch (final Exception e) {
            // Any I/O, XML or configuration error makes construction fail, so a manager is never
            // returned half-configured.
            throw new RuntimeException("Error initializing TypefaceManager", e);
        }
    }

    /**
     * Retrieve a given typeface.
     *
     * @param name the name of the typeface.
     * @return Typeface object
     */
    private Typeface getTypeface(final String name) {
        // Fails at configuration time instead of leaving a view in the default font.
        if (typefacesByName.get(name) == null) {
            throw new IllegalStateException("Typeface not found in assets: '" + name + "'");
        }
        return (Typeface) typefacesByName.get(name);
    }

    /**
     * Convenience method to retrieve XML attributes.
     *
     * @param parser the xml parser.
     * @param name   attribute name
     * @return the attribute value or null if the attribute name was not found.
     */
    private static String findAttribute(final XmlPullParser parser, final String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * Load the typefaces bundled in the assets/typefaces directory.
     *
     * @throws IOException in case of I/O errors.
     */
    private void loadTypefaces() throws IOException {
        typefacesByName.clear(); // invalidate old typeface data

        // Keys are the bare asset file names, so the text in typefaces.xml must match a file name
        // exactly.
        final String[] assets = context.getAssets().list("typefaces");
        for (final String name : assets) {
            typefacesByName.put(name, Typeface.createFromAsset(context.getAssets(), "typefaces/" + name));
        }
    }

    /**
     * Parse the typeface XML document.
     *
     * @param parser the XML parser.
     * @throws IOException            in case of I/O error
     * @throws XmlPullParserException in case of malformed XML
     */
    private void parseTypefaces(final XmlResourceParser parser) throws IOException, XmlPullParserException {
        typefacesByStyle.clear(); // invalidate old layout data
        typefacesByViewId.clear(); // invalidate old layout data

        if (parser.next() != XmlPullParser.START_DOCUMENT) {
            throw new IllegalStateException("Expected start of document");
        }
        // The event after START_DOCUMENT must be the root start tag.
        parser.next(); // skip over to next element
        String tag = parser.getName();
        final String ROOT_TAG = "typefaces";
        if (!ROOT_TAG.equals(tag)) {
            throw new IllegalStateException("Expected root tag '" + ROOT_TAG + "' got: '" + tag + "'");
        }
        int type;
        // Children must be flat leaf elements with one text node each. A nested element or stray
        // text ends the loop, and the closing-tag checks below then fail.
        while ((type = parser.next()) == XmlPullParser.START_TAG) {
            tag = parser.getName();
            if ("defaultTypeface".equals(tag)) {
                parseDefaultTypeface(parser);
            } else if ("typeface".equals(tag)) {
                // parentViewId is optional. A null parent is stored as its own key and matches the
                // view under any parent in findTypeface.
                final Integer parentViewId = resolveViewId(parser, "parentViewId");
                final Integer viewId = resolveViewId(parser, "viewId");
                if (viewId == null) {
                    throw new IllegalStateException("<typeface> element does not define view id.");
                }
                // An empty element such as <typeface/> fails here.
                if (parser.next() != XmlPullParser.TEXT) {
                    throw new IllegalStateException("<typeface> element does not contain typeface definition.");
                }
                // The text is used as is, without trimming, so surrounding whitespace makes the
                // lookup fail.
                final String name = parser.getText();
                // A repeated (parent, view) pair overwrites the earlier entry.
                typefacesByViewId.put(new Pair(parentViewId, viewId), getTypeface(name));
                if (parser.next() != XmlPullParser.END_TAG) {
                    throw new IllegalStateException("Expected closing </typeface> tag.");
                }
            } else {
                throw new IllegalStateException("Invalid tag encountered: '" + tag
                        + "', expected 'defaultTypeface' or 'typeface'.");
            }
        }
        if (type != XmlPullParser.END_TAG) {
            throw new IllegalStateException("Expected closing </" + ROOT_TAG + "> tag.");
        }
        if (!ROOT_TAG.equals(parser.getName())) {
            throw new IllegalStateException("Expected closing </" + ROOT_TAG + "> tag, got: '" + parser.getName()
                    + "'");
        }
        if (parser.next() != XmlPullParser.END_DOCUMENT) {
            throw new IllegalStateException("Expected end of document.");
        }
    }

    /**
     * Parses a <defaultTypeface> element: an optional "|"-separated style attribute and the
     * typeface file name as text.
     */
    private void parseDefaultTypeface(final XmlPullParser parser) throws IOException, XmlPullParserException {
        final String tokenDelimiters = "|";
        // NORMAL is 0, so "normal" adds no bits. "bold|italic" gives BOLD|ITALIC = 3. With no
        // style attribute the key is 0, the same key as TYPEFACE_UNDEFINED_STYLE, so that entry
        // becomes the fallback default.
        int style = Typeface.NORMAL;
        final String styleList = findAttribute(parser, "style");
        // Empty tokens are skipped and each token is trimmed, so "bold | italic" and
        // "bold||italic" both parse.
        final StringTokenizer tokenizer = new StringTokenizer(styleList == null ? "" : styleList, //
                tokenDelimiters, //
                false);
        final ArrayList tokens = new ArrayList(3);
        while (tokenizer.hasMoreElements()) {
            String token = tokenizer.nextToken();
            tokens.add(token.trim());
        }
        for (final Object elem : tokens) {
            String token = (String) elem;
            if ("normal".equals(token)) {
                style |= Typeface.NORMAL;
            } else if ("bold".equals(token)) {
                style |= Typeface.BOLD;
            } else if ("italic".equals(token)) {
                style |= Typeface.ITALIC;
            } else {
                throw new IllegalStateException("Invalid font style: '" + token + "'");
            }
        }
        if (parser.next() != XmlPullParser.TEXT) {
            throw new IllegalStateException("<typeface> element does not contain typeface definition.");
        }
        final String name = parser.getText();
        // A repeated style overwrites the earlier default.
        typefacesByStyle.put(style, getTypeface(name));
        if (parser.next() != XmlPullParser.END_TAG) {
            throw new IllegalStateException("Expected closing </typeface> tag.");
        }
    }

    /**
     * Convert view IDs from attribute strings to integer values.
     *
     * @param parser        XML parser
     * @param attributeName attribute to be converted
     * @return the integer value of the parsed view id.
     */
    private Integer resolveViewId(final XmlPullParser parser, final String attributeName) {
        final String viewIdString = findAttribute(parser, attributeName);
        Integer viewId = null;
        if (viewIdString != null) {
            // The attribute holds a plain id name without an "@id/" prefix. getIdentifier returns
            // 0 when no such id exists in this package.
            final int resourceId = context.getResources().getIdentifier( //
                    viewIdString, "id", context.getPackageName());
            if (resourceId == 0) {
                throw new IllegalStateException("Invalid view id: '" + viewIdString + "'");
            }
            viewId = resourceId;
        }
        return viewId;
    }

    /**
     * Apply the parsed typefaces to the text views below the given group.
     *
     * @param group the view group to apply the typefaces on.
     */
    public final void applyTypefaces(final ViewGroup group) {
        if (group != null) {
            // Entries are matched against the immediate parent's id only, not any other
            // ancestor's.
            final int parentId = group.getId();
            for (int index = 0; index < group.getChildCount(); index++) {
                final View child = group.getChildAt(index);
                if (child != null) {
                    if (child instanceof ViewGroup) {
                        // Nested groups are descended into, and their children are matched with
                        // the nested group's own id as parent.
                        applyTypefaces((ViewGroup) child); // recursive descent
                    } else if (child instanceof TextView) {
                        final TextView view = (TextView) child;
                        if (view != null) {
                            final int viewId = view.getId();

                            final Typeface tfStyle = view.getTypeface() == null ? null : view.getTypeface();
                            // A view with no typeface gets style 0, the same key as NORMAL and the
                            // fallback default.
                            final int style = tfStyle == null ? TYPEFACE_UNDEFINED_STYLE : tfStyle.getStyle();

                            final Typeface[] tf = new Typeface[]{findTypeface(parentId, viewId, style)};
                            // With no match, the view keeps its current typeface.
                            if (tf[0] != null) {
                                view.setTypeface(tf[0]);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Retrieve the typeface for a specific view according to the detailed and default typefaces defined in
     * "res/xml/typefaces.xml".
     *
     * @param parentId the parent identifier of the view to be styled.
     * @param viewId   the view identifier to be styled.
     * @param style    the current style of the view.
     * @return the desired typeface.
     */
    private Typeface findTypeface(final int parentId, final int viewId, final int style) {
        // Lookup priority: exact (parent, view) pair, then the view under any parent, then the
        // default for the view's style, then the style-0 default. For example, a bold view with no
        // view entry gets the "bold" default, or the plain default if none is defined.
        final Typeface[] types = new Typeface[]{//
                (Typeface) typefacesByViewId.get(new Pair(parentId, viewId)), //
                (Typeface) typefacesByViewId.get(new Pair(null, viewId)), //
                (Typeface) typefacesByStyle.get(style), //
                (Typeface) typefacesByStyle.get(TYPEFACE_UNDEFINED_STYLE)};
        for (final Typeface type : types) {
            if (type != null) {
                return type;
            }
        }
        return null;
    }
}
