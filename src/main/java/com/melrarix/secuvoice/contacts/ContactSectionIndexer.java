/*
 * Section indexer that adds a lookup of the list position for a text prefix.
 */
package com.melrarix.secuvoice.contacts;

import android.widget.SectionIndexer;

public interface ContactSectionIndexer extends SectionIndexer {
	
	public int findPositionForPrefix(String prefix);

}
