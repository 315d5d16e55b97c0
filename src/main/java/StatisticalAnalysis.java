/*
 * Counts each alphabet character in a text, turns the counts into rounded per-mille shares of the
 * text length, and ranks alphabet indices by share, all inside the constructor; printResults and
 * getAlphabetRating only read what it stores.
 */
import java.util.Arrays;

public class StatisticalAnalysis {
    private int numberAllSymbols;
    private int[] alphabetStat;
    private int[][] alphabetRating;
    private int biggestRating;
    private int secondRating;
    private int thirdRating;

    public StatisticalAnalysis(String text, String alphabet) {
        this.numberAllSymbols = text.length();
        this.alphabetStat = new int[alphabet.length()];

        for(int j = 0; j < alphabet.length(); j++) {
            char currentAlphabetChar = alphabet.charAt(j);
            for (int i = 0; i < text.length(); i++) {
                if(currentAlphabetChar == text.charAt(i)) {
                    this.alphabetStat[j]++;
                }
            }
        }

        for (int i = 0; i < alphabetStat.length; i++) {
            // Share per 1000 characters of text, e.g. text "aab" with alphabet "ab": 2/3*1000
            // rounds to 667 and 1/3 to 333; empty text gives 0/0 = NaN, which rounds to 0.
            alphabetStat[i] = Math.round((float) alphabetStat[i] / numberAllSymbols * 1000);
        }

        this.alphabetRating = new int[10][2];

        int[][] temp = new int[alphabetStat.length][2];
        for(int i = 0; i < alphabetStat.length; i++) {
            temp[i][0] = i;
            temp[i][1] = alphabetStat[i];
        }

        // Arrays.sort on objects is stable, so equal shares keep lower alphabet indices first.
        Arrays.sort(temp, (a, b) -> Integer.compare(b[1], a[1]));

        // Rows past the alphabet length stay {0, 0}, so alphabets shorter than ten or three
        // letters report index 0 for the missing places.
        for (int i = 0; i < 10; i++) {
            if (i < temp.length) {
                this.alphabetRating[i][0] = temp[i][0];
                this.alphabetRating[i][1] = temp[i][1];
            }
        }

        this.biggestRating = alphabetRating[0][0];
        this.secondRating = alphabetRating[1][0];
        this.thirdRating = alphabetRating[2][0];
    }

    public void printResults() {
        System.out.println("Загальна кількість символів у тексті: " + this.numberAllSymbols);

        System.out.println("Toп 10 символів з їхніми відносними показниками присутності:");
        for (int i = 0; i < 10; i++) {

            System.out.println(this.alphabetRating[i][0] + " - " + this.alphabetRating[i][1]);
        }

        System.out.println("Найчастіше зустрічається символ №: " + this.biggestRating);
        System.out.println("Другий за кількістю символ №: " + this.secondRating);
        System.out.println("Третій за кількістю символ №: " + this.thirdRating);
    }

    public int[][] getAlphabetRating() {
        return this.alphabetRating;
    }

}
