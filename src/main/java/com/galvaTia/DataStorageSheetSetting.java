/*
 * Fixed table of 12 sheet setting items, each created in the constructor, plus an int index
 * starting at 0.
 */
package com.galvaTia;

public class DataStorageSheetSetting {
    final int m_fnSheetSize = 0x0c;
    int m_nCurrentSheetItemNo = 0;
    DataStorageSheetSettingItem[] m_DataStorageSheetSettingItem = new DataStorageSheetSettingItem[m_fnSheetSize];
    DataStorageSheetSetting()
    {
        for(int i = 0; i < m_fnSheetSize; i++)
        {
            m_DataStorageSheetSettingItem[i] = new DataStorageSheetSettingItem();
        }
    }
}
