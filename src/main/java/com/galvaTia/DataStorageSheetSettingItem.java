/*
 * Per-sheet record: number, in-use value, function code, image and sound address and size, all
 * zero at start.
 */
package com.galvaTia;

public class DataStorageSheetSettingItem {

    int m_nSheetNum = 0;
    int m_nIsUsed = 0;
    int m_nFunction = 0;
    long m_nImageAddress = 0;
    long m_nImageSize = 0;
    long m_nSoundAddress = 0;
    long m_nSoundSize = 0;

    DataStorageSheetSettingItem()
    {
    }
}
