/*
 * Record: an in-use value plus image and sound address and size, all zero at start.
 */
package com.galvaTia;

public class DataStorageSystemSettingItem {
    int m_nIsUsed = 0;
    long m_nImageAddress = 0;
    long m_nImageSize = 0;
    long m_nSoundAddress = 0;
    long m_nSoundSize = 0;

    DataStorageSystemSettingItem()
    {
    }

}
