/*
 * Checks rating rows of alphabet index and share per thousand, highest first with ties by index:
 * "a" is 2 of 5 characters, space included, giving 400.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class StatisticalAnalysisTest {

    @Test
    void ratesSharesPerThousandHighestFirstTiesInAlphabetOrder() {
        int[][] rating = new StatisticalAnalysis("aab c", "cba").getAlphabetRating();
        // Three alphabet characters: the other seven rows stay 0 and 0.
        assertArrayEquals(new int[][] {{2, 400}, {0, 200}, {1, 200}, {0, 0}, {0, 0}, {0, 0}, {0, 0},
                {0, 0}, {0, 0}, {0, 0}}, rating);
    }
}
