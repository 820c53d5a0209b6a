package com.bralalio.km.common.util.html;

import com.bralalio.km.common.bean.HtmlSelectOption;
import com.bralalio.km.common.util.time.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 构造HTML List Data
 */
public class HtmlUtil {
	
	/**
	 * 参见创建Year List For HTML-Select Option
	 * 
	 * @param year
	 * @param yearChange
	 * @return List
	 */
	public static List getYearList(int year, int yearChange) {
		List yearList = new ArrayList();

		// Both ends are included, so the list has 2 × yearChange + 1 entries. Year 50 with change
		// 2 gives 48 to 52. A negative yearChange gives an empty list.
		for (int i = year - yearChange; i <= year + yearChange; i++) {
			HtmlSelectOption option = new HtmlSelectOption();
			option.setLabel(String.valueOf(i));
			option.setValue(String.valueOf(i));

			yearList.add(option);
		}

		return yearList;

	}

	/**
	 * 参见创建Year List For HTML-Select Option
	 * 
	 * @param yearChanage
	 * @return List
	 */
	public static List getYearList(int yearChanage) {
		// The current year text is parsed as an int, and a non-numeric value throws
		// NumberFormatException.
		return getYearList(Integer.parseInt(TimeUtil.getCurrentYear()),
				yearChanage);
	}

	/**
	 * 参见创建Month List For HTML-Select Option
	 * 
	 * @return List
	 */
	public static List getMonthList() {
		List monthList = new ArrayList();
		for (int i = 1; i <= 12; i++) {

			HtmlSelectOption option = new HtmlSelectOption();

			option.setLabel(new StringBuffer(String.valueOf(i)).append("月")
					.toString());

			// The value is zero-padded to two digits while the label is not: month 3 has label
			// "3月" and value "03".
			if (i < 10) {
				option.setValue(new StringBuffer("0").append(i).toString());
			} else
				option.setValue(String.valueOf(i));

			monthList.add(option);
		}

		return monthList;
	}

}
