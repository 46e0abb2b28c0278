/*
 * Stand-in for the native engine: Robolectric shadow of the common natives (CommonJNI): entries'
 * ids, cursors, identifier lists and the file system paths. The work is done by Engine.
 */
package com.melrarix.secuvoice.stubs.engine;

import com.melrarix.secuvoice.swig.common.CommonEntry;
import com.melrarix.secuvoice.swig.common.Cursor;
import com.melrarix.secuvoice.swig.common.FileSystem;
import com.melrarix.secuvoice.swig.common.IdentifierList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Maps the common natives onto Engine's handle table: a cursor's count is the size of its handle
 * list, identifier lists are plain id lists edited in place, and the directory setters only record
 * strings on the Fs record that caPath and keystorePath later receive.
 */
@Implements(className = "com.melrarix.secuvoice.swig.common.CommonJNI", isInAndroidSdk = false)
public class ShadowCommonJNI {
    @Implementation
    protected static long CommonEntry_getID(long p, CommonEntry e) {
        return Engine.rec(p).id;
    }

    @Implementation
    protected static boolean Cursor_moveToNext(long p, Cursor c) {
        return Engine.moveToNext(p);
    }

    @Implementation
    protected static long Cursor_getEntry(long p, Cursor c) {
        return Engine.rowEntry(p);
    }

    @Implementation
    protected static int Cursor_getCount(long p, Cursor c) {
        return Engine.rows(p).handles.size();
    }

    @Implementation
    protected static long new_IdentifierList() {
        return Engine.handle(new Engine.Ids());
    }

    @Implementation
    protected static long IdentifierList_size(long p, IdentifierList l) {
        return Engine.ids(p).ids.size();
    }

    @Implementation
    protected static long IdentifierList_get(long p, IdentifierList l, int i) {
        return Engine.ids(p).ids.get(i);
    }

    @Implementation
    protected static void IdentifierList_add(long p, IdentifierList l, long id) {
        Engine.ids(p).ids.add(id);
    }

    @Implementation
    protected static long new_FileSystem__SWIG_0() {
        return Engine.handle(new Engine.Fs());
    }

    @Implementation
    protected static void FileSystem_setPersistedDataDirectory(long p, FileSystem f, String dir) {
        Engine.fs(p).persisted = dir;
    }

    @Implementation
    protected static void FileSystem_setTemporaryDataDirectory(long p, FileSystem f, String dir) {
        Engine.fs(p).temporary = dir;
    }

    @Implementation
    protected static String FileSystem_getCaCertificatesPath(long p, FileSystem f) {
        return Engine.caPath(Engine.fs(p));
    }

    @Implementation
    protected static String FileSystem_getKeystorePath(long p, FileSystem f) {
        return Engine.keystorePath(Engine.fs(p));
    }
}
