/*
 * Record for one sheet item: start and end image and MP3 address and size pairs, a web address
 * with two time values, and six start address and size slots. It also holds a representative image
 * and two representative sound sets. Each sound set has up to ten per-character address and size
 * pairs plus a string and a count. A moving set holds one MP3 and up to ten image address and size
 * pairs.
 */
package com.galvaTia;

import java.util.Arrays;

public class DataStorageSheetItem {
    final int m_fnStartSize = 6;
    int m_nNum;
    final int m_fnEachCharSoundSize = 10;
    final int m_fnMovingImageSize = 10;

    int m_nWebTimeSlapse;
    int m_nWebTimeSlapseLast;

    long m_lPlayImageStartAddr = 0;
    long m_lPlayImageStartSize = 0;
    long m_lPlayMP3StartAddr = 0;
    long m_lPlayMP3StartSize = 0;
    long m_lPlayImageEndAddr = 0;
    long m_lPlayImageEndSize = 0;
    long m_lPlayMP3EndAddr = 0;
    long m_lPlayMP3EndSize = 0;

    int m_nIsUsed = 0;
    int m_nFunction = 0;
    String m_cStrWebAddress = "";
    long[] m_lStartAddr = new long[m_fnStartSize];
    long[] m_lStartSize = new long[m_fnStartSize];

    long m_lPresentiveImageStarAddr;
    long m_lPresentiveImageStartSize;

    long m_lPresentiveMP3StarAddr01;
    long m_lPresentiveMP3StartSize01;
    long[] m_lEachCharAddress01 = new long[m_fnEachCharSoundSize];
    long[] m_lEachCharSize01 = new long[m_fnEachCharSoundSize];
    String m_strEachCharacter01 = "";
    int m_nEachCharacterSizeNum01 = 0;

    long m_lPresentiveMP3StarAddr02;
    long m_lPresentiveMP3StartSize02;
    long[] m_lEachCharAddress02 = new long[m_fnEachCharSoundSize];
    long[] m_lEachCharSize02 = new long[m_fnEachCharSoundSize];
    String m_strEachCharacter02 = "";
    int m_nEachCharacterSizeNum02 = 0;

    int m_nMovingCountNum = 0;
    long m_lMovingMP3StartAddr = 0;
    long m_lMovingMP3StartSize = 0;
    long[] m_lMovingImageStartAddr = new long[m_fnMovingImageSize];
    long[] m_lMovingImageStartSize = new long[m_fnMovingImageSize];

    DataStorageSheetItem()
    {
        // New long arrays already hold zeros in Java, so these fills leave every slot at 0.
        Arrays.fill(m_lStartAddr, 0);
        Arrays.fill(m_lStartSize, 0);
        Arrays.fill(m_lEachCharAddress01, 0);
        Arrays.fill(m_lEachCharSize01, 0);
        Arrays.fill(m_lEachCharAddress02, 0);
        Arrays.fill(m_lEachCharSize02, 0);
        Arrays.fill(m_lMovingImageStartAddr, 0);
        Arrays.fill(m_lMovingImageStartSize, 0);
    }
}
