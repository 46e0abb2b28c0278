/*
 * Declares the native calls behind the common wrappers: entries with IDs, cursors, file-system
 * paths, identifier lists, secret strings and a translator for them. Native objects are handled as
 * long addresses: new_ calls return one, delete_ calls take one, and member calls pass the address
 * first and the Java wrapper right after. Overloads of one native name are told apart by a
 * __SWIG_n suffix. Strings and byte arrays cross as Java types, while nested objects cross as
 * addresses.
 */
package com.melrarix.secuvoice.swig.common;

public class CommonJNI {
  /**
   * Two CommonEntry constructors, no-argument and by ID, back the two public CommonEntry
   * constructors.
   */
  public final static native long new_CommonEntry__SWIG_0();
  public final static native long new_CommonEntry__SWIG_1(long jarg1);
  public final static native void delete_CommonEntry(long jarg1);
  public final static native void CommonEntry_setID(long jarg1, CommonEntry jarg1_, long jarg2);
  public final static native long CommonEntry_getID(long jarg1, CommonEntry jarg1_);
  /**
   * Cursor.close calls Cursor_close and keeps its address; Cursor.delete calls delete_Cursor and
   * then zeroes it.
   */
  public final static native void Cursor_close(long jarg1, Cursor jarg1_);
  public final static native void delete_Cursor(long jarg1);
  public final static native void Cursor_moveToFirst(long jarg1, Cursor jarg1_);
  /**
   * Only moveToNext reports a result, a boolean; moveToFirst returns nothing.
   */
  public final static native boolean Cursor_moveToNext(long jarg1, Cursor jarg1_);
  /**
   * Returns an entry address that Cursor.getEntry wraps without ownership, or 0, which becomes
   * null.
   */
  public final static native long Cursor_getEntry(long jarg1, Cursor jarg1_);
  public final static native int Cursor_getCount(long jarg1, Cursor jarg1_);
  /**
   * FileSystem path getters return Strings fetched from native code on every call; nothing is
   * cached on the Java side.
   */
  public final static native String FileSystem_getDatabasePath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getSecureDatabasePath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getAuditLogFilePath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getAuditLogPath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getRtcpLogFilePath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getRtcpLogPath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getSecureDataDirectory(long jarg1, FileSystem jarg1_);
  /**
   * Unlike the other directory setters, this one takes a long rather than a String.
   */
  public final static native void FileSystem_setSecureDataDirectory(long jarg1, FileSystem jarg1_, long jarg2);
  public final static native String FileSystem_getPersistedDataDirectory(long jarg1, FileSystem jarg1_);
  public final static native void FileSystem_setPersistedDataDirectory(long jarg1, FileSystem jarg1_, String jarg2);
  public final static native String FileSystem_getExternalDataDirectory(long jarg1, FileSystem jarg1_);
  public final static native void FileSystem_setExternalDataDirectory(long jarg1, FileSystem jarg1_, String jarg2);
  public final static native String FileSystem_getTemporaryDataDirectory(long jarg1, FileSystem jarg1_);
  public final static native void FileSystem_setTemporaryDataDirectory(long jarg1, FileSystem jarg1_, String jarg2);
  public final static native String FileSystem_getImportDataDirectory(long jarg1, FileSystem jarg1_);
  public final static native void FileSystem_setImportDataDirectory(long jarg1, FileSystem jarg1_, String jarg2);
  public final static native String FileSystem_getKeystorePath(long jarg1, FileSystem jarg1_);
  public final static native void FileSystem_setKeystorePath(long jarg1, FileSystem jarg1_, String jarg2);
  public final static native String FileSystem_getKeystoreConfigFilePath(long jarg1, FileSystem jarg1_);
  public final static native void FileSystem_setKeystoreConfigFilePath(long jarg1, FileSystem jarg1_, String jarg2);
  public final static native boolean FileSystem_createSubdirectories(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getScaTlsCertificateFilePath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getScaTlsPrivateKeyFilePath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getSbcTlsCertificateFilePath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getSbcTlsPrivateKeyFilePath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getScaPath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getCaCertificatesFilePath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getCaCertificatesPath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getCrlPath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getTlsCaCertificateFilePath(long jarg1, FileSystem jarg1_);
  public final static native String FileSystem_getSmimeCertificateFilePath(long jarg1, FileSystem jarg1_);
  /**
   * The second FileSystem constructor takes five longs and the first none; both return the new
   * object's address.
   */
  public final static native long new_FileSystem__SWIG_0();
  public final static native long new_FileSystem__SWIG_1(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5);
  public final static native void delete_FileSystem(long jarg1);
  public final static native long new_IdentifierList();
  /**
   * size returns a long, but get takes an int index, so get can only reach positions up to
   * Integer.MAX_VALUE.
   */
  public final static native long IdentifierList_size(long jarg1, IdentifierList jarg1_);
  public final static native boolean IdentifierList_isEmpty(long jarg1, IdentifierList jarg1_);
  public final static native void IdentifierList_clear(long jarg1, IdentifierList jarg1_);
  public final static native long IdentifierList_get(long jarg1, IdentifierList jarg1_, int jarg2);
  /**
   * Identifiers are added as longs, one per call.
   */
  public final static native void IdentifierList_add(long jarg1, IdentifierList jarg1_, long jarg2);
  public final static native void delete_IdentifierList(long jarg1);
  /**
   * Five SecretString overloads, numbered 0 to 4: none, another SecretString, a long plus a
   * String, two longs plus a String, and two Strings.
   */
  public final static native long new_SecretString__SWIG_0();
  public final static native long new_SecretString__SWIG_1(long jarg1, SecretString jarg1_);
  public final static native long new_SecretString__SWIG_2(long jarg1, String jarg2);
  public final static native long new_SecretString__SWIG_3(long jarg1, long jarg2, String jarg3);
  public final static native long new_SecretString__SWIG_4(String jarg1, String jarg2);
  /**
   * Takes an address but no wrapper, so it is a free function rather than a member.
   */
  public final static native String toStringWithTrailingDelimeter(long jarg1);
  public final static native void delete_SecretString(long jarg1);
  public final static native void SecretString_allocate(long jarg1, SecretString jarg1_, long jarg2);
  public final static native boolean SecretString_empty(long jarg1, SecretString jarg1_);
  public final static native long SecretString_size(long jarg1, SecretString jarg1_);
  /**
   * data__SWIG_0 returns a long, while getData and setData move the contents as Java byte arrays.
   */
  public final static native long SecretString_data__SWIG_0(long jarg1, SecretString jarg1_);
  public final static native byte[] SecretString_getData(long jarg1, SecretString jarg1_);
  public final static native void SecretString_setData(long jarg1, SecretString jarg1_, byte[] jarg2);
  /**
   * copyTo takes three longs after the string and returns a long.
   */
  public final static native long SecretString_copyTo(long jarg1, SecretString jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native void SecretString_swap(long jarg1, SecretString jarg1_, long jarg2, SecretString jarg2_);
  /**
   * assignFrom has four overloads: another SecretString, a long, a String, or a SecretString with
   * two longs; each returns a long.
   */
  public final static native long SecretString_assignFrom__SWIG_0(long jarg1, SecretString jarg1_, long jarg2, SecretString jarg2_);
  public final static native long SecretString_assignFrom__SWIG_1(long jarg1, SecretString jarg1_, long jarg2, long jarg2_);
  public final static native long SecretString_assignFrom__SWIG_2(long jarg1, SecretString jarg1_, String jarg2);
  public final static native long SecretString_assignFrom__SWIG_3(long jarg1, SecretString jarg1_, long jarg2, SecretString jarg2_, long jarg3, long jarg4);
  /**
   * The replace overloads differ only in the last argument, a short or a long.
   */
  public final static native long SecretString_replace__SWIG_0(long jarg1, SecretString jarg1_, long jarg2, long jarg3, short jarg4);
  public final static native long SecretString_replace__SWIG_1(long jarg1, SecretString jarg1_, long jarg2, long jarg3, long jarg4);
  /**
   * equal compares against either two longs or another SecretString.
   */
  public final static native boolean SecretString_equal__SWIG_0(long jarg1, SecretString jarg1_, long jarg2, long jarg3);
  public final static native boolean SecretString_equal__SWIG_1(long jarg1, SecretString jarg1_, long jarg2, SecretString jarg2_);
  public final static native void SecretString_clear(long jarg1, SecretString jarg1_);
  /**
   * clear and wipe are separate native calls, neither returning a value.
   */
  public final static native void SecretString_wipe(long jarg1, SecretString jarg1_);
  /**
   * An identity String can be set and read back per SecretString.
   */
  public final static native void SecretString_setIdentity(long jarg1, SecretString jarg1_, String jarg2);
  public final static native String SecretString_identity(long jarg1, SecretString jarg1_);
  /**
   * Reads a native constant on each call; it takes no address or wrapper.
   */
  public final static native String UNDEFINED_IDENTITY_get();
  /**
   * The translator fetches a SecretString address by String key with get_value and accepts one
   * through put_value, each returning a long.
   */
  public final static native long new_SecretStringTranslator();
  public final static native void delete_SecretStringTranslator(long jarg1);
  public final static native long SecretStringTranslator_get_value(long jarg1, SecretStringTranslator jarg1_, String jarg2);
  public final static native long SecretStringTranslator_put_value(long jarg1, SecretStringTranslator jarg1_, long jarg2, SecretString jarg2_);
}
