package com.melrarix.secuvoice;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * Does a simple placeholder search and replace string resolving.
 * Pattern is "#{[String-Resource-Identifier]}".
 * 
 * Resource identifier MUST not contain spaces.
 */
public class StringPlaceholderResolver {
	
	private static final String TAG;
	static {
		TAG = StringPlaceholderResolver.class.getSimpleName();
	}
	
	/**
	 * Must be set before resolvePlaceholders runs; it is dereferenced even for empty input.
	 */
	public Context context;
	/**
	 * Group 1 is the whole "#{name}" and group 3 is the name. Whitespace breaks a match, so "#{a
	 * b}" is never replaced. A name ends at the first "}", so "#{a}#{b}" holds two placeholders.
	 */
	private final Pattern placeholderPattern = Pattern.compile("((#\\{)([^\\s}]*)(\\}))");

	public final String resolvePlaceholders(String original) {
		String result = original;
		
		Resources res = context.getResources();
		if (!TextUtils.isEmpty(original)) {
			String packageName = context.getPackageName();
			
			// find all matching placeholders for replacement in original string
			Matcher matcher = placeholderPattern.matcher(original);
			while (matcher.find()) { 
				String resourceIdentifier = matcher.group(3);
				int resourceId = res.getIdentifier(resourceIdentifier.trim(), "string", packageName);
				if (resourceId > 0) {
					String replacement = res.getString(resourceId);
					// Replaces every occurrence of this placeholder at once. Names with no string
					// resource (id 0) stay as written.
					result = result.replace(matcher.group(1), replacement);
				}
			}
		}
		
		return result;
	}
	
}
