/*
 * Holds a fixed pool of 768 game setting records, 64 times 12, each created empty in the
 * constructor so no slot is null.
 */
package com.galvaTia;

public class DataStorageGameSetting {
    final int m_nMaxItemSize = 0x0c;
     final int m_fnMaxGameItemSize = 0x40; //64
    int m_nCountNo = 0;

    // 64 * 12 = 768 items
    DataStorageGameSettingItem[] m_aDataStorageGameSettingItem = new DataStorageGameSettingItem[m_fnMaxGameItemSize * m_nMaxItemSize];
    DataStorageGameSetting()
    {
        for(int i = 0; i < m_fnMaxGameItemSize * m_nMaxItemSize; i++) {
            m_aDataStorageGameSettingItem[i] = new DataStorageGameSettingItem();
        }
    }
}
