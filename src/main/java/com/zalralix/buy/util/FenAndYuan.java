/*
 * Turns a fen amount into a yuan string with two decimals: 1234.0 gives 12.34.
 */
package com.zalralix.buy.util;

import java.math.BigDecimal;

/**
 * 分转元
 */
public class FenAndYuan {
	public static String fromFenToYuan(float fen) {
		return new BigDecimal(Float.toString(fen)).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}
}
