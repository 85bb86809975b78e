/*
 * Plain holder for data-storage header fields, with a fixed 128-byte header size and empty or -1
 * defaults.
 */
package com.galvaTia;

public class DataStorageHeader {
    final int m_nHeaderSize = 0x80; // 128

    String m_strCustomID = "";
    int m_nSheetSizeNo = 0;
    long m_lContentsStartAddress = 0;
    int m_nGameSizeNo = 0;
    int m_nDBType = -1;
    int m_nLangType = -1;
    String m_sDBVersion = "";

    DataStorageHeader()
    {

    }
}
