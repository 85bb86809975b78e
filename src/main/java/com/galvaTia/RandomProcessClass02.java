/*
 * Hands out item numbers from 1 to m_nActiveItemNum in random order, skipping numbers already
 * given in the current round, and starts a new round once every number has been given. Given
 * numbers are kept in nRandomTutoringStore01 and counted in nRandomTutoringStoreCount01.
 * m_nActiveItemNum must be set before GetRandomValue01 is called.
 */
package com.galvaTia;

public class RandomProcessClass02 {


    int m_nActiveItemNum = 0;
    /**
     * Capacity of the store, so one round can record at most this many numbers.
     */
    final int m_fnMaxSheetItemSize = 69;

    int[] nRandomTutoringStore01;
    int nRandomTutoringStoreCount01;
    int[] nRandomTutoringStore02;
    int nRandomTutoringStoreCount02;

    RandomProcessClass02(){
        m_nActiveItemNum = 0;
        nRandomTutoringStore01 = new int[m_fnMaxSheetItemSize];
        InitRandomStore01();
    }
    int GetRandomValue01(){
        int i,n,m;
        int nRandomValue = 0;

        // (int)(Math.random()*N)+1 yields 1 to N; with N = 5, a draw of 0.99 gives 4 + 1 = 5.
        nRandomValue = (int) (Math.random() * ( m_nActiveItemNum -1 + 1))+1;


        // When every number of the round has been given, the store is cleared so this call opens a
        // new round.
        if( nRandomTutoringStoreCount01 < m_nActiveItemNum ){

        }
        else{
            InitRandomStore01();
        }

        // A taken number steps to the next one and wraps from m_nActiveItemNum to 1; with N = 5
        // and 2 and 3 taken, a draw of 2 moves to 3, then 4, which is stored and returned.
        for( i = 0; i< 100; i++) {
            m = 0;
            for( n = 0; n< nRandomTutoringStoreCount01; n++) {
                if( nRandomValue == nRandomTutoringStore01[n]){
                    m =1;
                    break;
                }
            }
            if( m == 1 ){
                if (nRandomValue < m_nActiveItemNum){
                    nRandomValue = nRandomValue + 1;
                }
                else{
                    nRandomValue = 1;
                }
                continue;
            }
            else{
                nRandomTutoringStore01[nRandomTutoringStoreCount01] = nRandomValue;
                nRandomTutoringStoreCount01 = nRandomTutoringStoreCount01 + 1;
                break;
            }

        }
        return nRandomValue;
    }
    void InitRandomStore01(){
        int i = 0;
        for( i = 0; i< m_fnMaxSheetItemSize; i++) {
            nRandomTutoringStore01[i] = 0;
        }
        nRandomTutoringStoreCount01 = 0;
    }
    // ----------------------------------------- 변수 초기화 함수   ------------------------------- [stt]
    void Init(){
        // Only the item count is reset; the store and its count keep the current round.
        m_nActiveItemNum = 0;
    }
}
