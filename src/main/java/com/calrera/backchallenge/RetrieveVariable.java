package com.calrera.backchallenge;

/**
 * The counts of the 30 days: sit ups, crunches, leg raises and the plank's length in seconds.
 */
public class RetrieveVariable {

	private static final int[][] COUNTS = {
		{10, 12, 8, 20}, {11, 13, 9, 22}, {12, 14, 10, 24}, {13, 15, 11, 26}, {14, 16, 12, 28},
		{15, 17, 13, 30}, {16, 18, 14, 32}, {17, 19, 15, 34}, {18, 20, 16, 36}, {19, 21, 17, 38},
		{20, 22, 18, 40}, {21, 23, 19, 42}, {22, 24, 20, 44}, {23, 25, 21, 46}, {24, 26, 22, 48},
		{25, 27, 23, 50}, {26, 28, 24, 52}, {27, 29, 25, 54}, {28, 30, 26, 56}, {29, 31, 27, 58},
		{30, 32, 28, 60}, {31, 33, 29, 62}, {32, 34, 30, 64}, {33, 35, 31, 66}, {34, 36, 32, 68},
		{35, 37, 33, 70}, {36, 38, 34, 72}, {37, 39, 35, 74}, {38, 40, 36, 76}, {39, 41, 37, 78},
	};

	public int[] getExerciseCount(int day) {
		return COUNTS[day];
	}
}
