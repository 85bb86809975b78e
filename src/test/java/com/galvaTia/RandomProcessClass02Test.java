/*
 * With five active items, each round of five draws yields 1 to 5 once each. A second round starts
 * over without any reset call.
 */
package com.galvaTia;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class RandomProcessClass02Test {
    @Test
    public void drawsOneToNOnceEachRound() {
        RandomProcessClass02 random = new RandomProcessClass02();
        random.m_nActiveItemNum = 5;
        for (int round = 0; round < 2; round++) {
            Set<Integer> drawn = new HashSet<>();
            for (int i = 0; i < 5; i++) drawn.add(random.GetRandomValue01());
            assertEquals(Set.of(1, 2, 3, 4, 5), drawn);
        }
    }
}
