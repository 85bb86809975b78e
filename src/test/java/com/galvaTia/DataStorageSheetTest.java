/*
 * Checks the no-repeat draw of DataStorageSheet: each added value comes back once, plus one and in
 * any order, and then -1 is returned once all are used up.
 */
package com.galvaTia;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataStorageSheetTest {
    @Test
    public void drawsEachAddedValueOnceThenMinusOneUntilCleared() {
        DataStorageSheet sheet = new DataStorageSheet();
        for (int value = 0; value < 50; value += 10) sheet.AddRandomValue(value);
        Set<Integer> drawn = new HashSet<>();
        for (int i = 0; i < 5; i++) drawn.add(sheet.GetRandomValue01());
        assertEquals(Set.of(1, 11, 21, 31, 41), drawn);
        assertEquals(-1, sheet.GetRandomValue01());

        // After Init, a newly added 7 is not drawn until InitRandomStore01 refills the store. Then
        // it comes back once as 8.
        sheet.Init();
        sheet.AddRandomValue(7);
        assertEquals(-1, sheet.GetRandomValue01());
        sheet.InitRandomStore01();
        assertEquals(8, sheet.GetRandomValue01());
        assertEquals(-1, sheet.GetRandomValue01());
    }
}
