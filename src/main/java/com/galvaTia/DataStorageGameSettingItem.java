/*
 * Plain record for one game entry: sheet and button numbers, type, waiting time, set and sequence
 * numbers, and address and size pairs for question image and MP3 data, all starting at zero.
 */
package com.galvaTia;

public class DataStorageGameSettingItem {
    int m_nSheetNum = 0;
    int m_nButtonNum = 0;
    int m_nType = 0;
    int m_nWaitingTime = 0;
    int m_nSetNum = 0;
    int m_nSquNum = 0;

    long m_lQuestionImageAddr = 0;
    long m_lQuestionImageSize = 0;
    long m_lQuestionMP3ImageAddr = 0;
    long m_lQuestionMP3ImageSize = 0;
    /**
     * Answer code, followed by two answer blocks, 01 and 02; each block carries image and MP3
     * address and size pairs for a correct answer and for an incorrect answer.
     */
    int m_nCorrectAnswerCode = 0;
    long m_lCorrectAnswerImageAddr01 = 0;
    long m_lCorrectAnswerImageSize01 = 0;
    long m_lCorrectAnswerMP3ImageAddr01 = 0;
    long m_lCorrectAnswerMP3ImageSize01 = 0;

    long m_lInCorrectAnswerImageAddr01 = 0;
    long m_lInCorrectAnswerImageSize01 = 0;
    long m_lInCorrectAnswerMP3ImageAddr01 = 0;
    long m_lInCorrectAnswerMP3ImageSize01 = 0;

    long m_lCorrectAnswerImageAddr02 = 0;
    long m_lCorrectAnswerImageSize02 = 0;
    long m_lCorrectAnswerMP3ImageAddr02 = 0;
    long m_lCorrectAnswerMP3ImageSize02 = 0;

    long m_lInCorrectAnswerImageAddr02 = 0;
    long m_lInCorrectAnswerImageSize02 = 0;
    long m_lInCorrectAnswerMP3ImageAddr02 = 0;
    long m_lInCorrectAnswerMP3ImageSize02 = 0;

    /**
     * Count followed by five matching code fields, all zero until filled.
     */
    int m_nMatchingNum = 0;

    int m_nMatchingCode01 = 0;
    int m_nMatchingCode02 = 0;
    int m_nMatchingCode03 = 0;
    int m_nMatchingCode04 = 0;
    int m_nMatchingCode05 = 0;

    DataStorageGameSettingItem()
    {

    }
}
