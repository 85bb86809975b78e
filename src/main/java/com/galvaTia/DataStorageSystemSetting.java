/*
 * Fixed table of 500 system setting items, each created in the constructor so no slot is null;
 * m_nCurrentSheetItemNo starts at 0.
 */
package com.galvaTia;

public class DataStorageSystemSetting {
    final int m_fnSystemSize = 0x1f4; //500
    int m_nCurrentSheetItemNo = 0;
    DataStorageSystemSettingItem[] m_DataStorageSystemSettingItem = new DataStorageSystemSettingItem[m_fnSystemSize];

    DataStorageSystemSetting()
    {
        for(int i = 0; i < m_fnSystemSize; i++)
        {
            m_DataStorageSystemSettingItem[i] = new DataStorageSystemSettingItem();
        }
    }
}
