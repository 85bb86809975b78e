/*
 * Stores up to 69 values for one sheet and hands them back in random order without repeats.
 * AddRandomValue appends values, and GetRandomValue01 draws an unused slot and records it.
 * InitRandomStore01 clears that record so draws can start over, while Init resets only the item
 * count and sheet number.
 */
package com.galvaTia;

import android.util.Log;

public class DataStorageSheet {
    /**
     * Capacity shared by the values, items and draw records; more than 69 AddRandomValue calls
     * without Init overflow the array.
     */
    final int m_fnMaxSheetItemSize = 69;
    int m_nActiveItemNum = 0;
    int[] m_nRandomValue = new int[m_fnMaxSheetItemSize];
    int m_nSheetNum;
    DataStorageSheetItem[] m_aDataStorageSheetItem = new DataStorageSheetItem[m_fnMaxSheetItemSize];

    int[] nRandomTutoringStore01 = new int[m_fnMaxSheetItemSize];
    int nRandomTutoringStoreCount01;
    int[] nRandomTutoringStore02 = new int[m_fnMaxSheetItemSize];
    int nRandomTutoringStoreCount02;

    DataStorageSheet()
    {
        m_nActiveItemNum = 0;
        m_nSheetNum = 0;
        for(int i = 0; i < m_fnMaxSheetItemSize; i++)
            m_aDataStorageSheetItem[i] = new DataStorageSheetItem();

        InitRandomStore01();
    }

    void AddRandomValue(int value)
    {
        // Values are kept one higher than given, so adding 5 later draws as 6.
        m_nRandomValue[m_nActiveItemNum] = value+1; //1 더해준다.
        m_nActiveItemNum++;
    }

    int GetRandomValue01()
    {
        //max value , min value
        //max = m_nActiveItemNum-1, min = 0
        int max = m_nActiveItemNum-1, min = 0;
        // The index is uniform over 0..m_nActiveItemNum-1; with no items it is 0 and the check
        // below returns -1.
        double x = (Math.random()*((max-min)+1));
        int randomindex = (int)x;

        // Gives -1 once as many draws are recorded as there are active items.
        if(nRandomTutoringStoreCount01 >= m_nActiveItemNum)
        {
            //체크할 개수보다, 할당 개수가 크다면 return -1;
            Log.d("DebugValue", "test1:" + nRandomTutoringStoreCount01 + "test2:" + m_nActiveItemNum + "test3:" + randomindex + "test4:" + m_nRandomValue[randomindex]);
            return -1;
        }

        // Linear probe with wrap-around from the random start; fewer records than items leaves an
        // unused index, and at most 69 items fit within 100 steps. Example: values {6,8,10} with
        // draws {1} and a random 1 repeat, so the probe steps to 2 and returns 10.
        for(int i = 0; i < 100; i++) {
            boolean isFind = false;

            //현재까지의 값이랑 비교한다.
            for(int j = 0; j < nRandomTutoringStoreCount01; j++) {
                if(randomindex == nRandomTutoringStore01[j]) {
                    isFind = true;
                    break;
                }
            }

            //찾았을경우와 못찾았을 경우의 처리
            if(isFind == true)
            {
                //이미 중복 검출한적이 있으므로, 해당처리
                if(randomindex < m_nActiveItemNum - 1) {
                    randomindex++;
                } else {
                    randomindex = 0;
                }
            }
            else
            {
                //중복 검출한적이 없으므로, 데이터 추가 후 break;
                nRandomTutoringStore01[nRandomTutoringStoreCount01] = randomindex;
                nRandomTutoringStoreCount01++;
                break;
            }
        }//for End
        Log.d("DebugValue", "test1:" + nRandomTutoringStoreCount01 + "test2:" + m_nActiveItemNum + "test3:" + randomindex + "test4:" + m_nRandomValue[randomindex]);
        return m_nRandomValue[randomindex];
    }

    void InitRandomStore01()
    {
        for(int i = 0; i < m_fnMaxSheetItemSize; i++) {
            nRandomTutoringStore01[i] = 0;
        }

        // Resetting the count makes every index drawable again.
        nRandomTutoringStoreCount01 = 0;
    }

    void Init()
    {
        // Leaves the draw record intact; call InitRandomStore01 to clear it as well.
        m_nActiveItemNum = 0;
        m_nSheetNum = 0;
    }
}
