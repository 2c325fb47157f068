/*
 * Adds a rank entry id, a rank value and a week id to the shared song record.
 */
package com.mivaro.fetal_music.model;

public class FetalRank extends BaseModel {
	private long rank_id;
	private long rank;
	private int week_id;

	public long getRank() {
		return rank;
	}

	public long getRank_id() {
		return rank_id;
	}

	public int getWeek_id() {
		return week_id;
	}

	public void setRank(long rank) {
		this.rank = rank;
	}

	public void setRank_id(long rank_id) {
		this.rank_id = rank_id;
	}

	public void setWeek_id(int week_id) {
		this.week_id = week_id;
	}

	@Override
	public String toString() {
		// The week id is printed under the label series, and no inherited song field is printed.
		return "FetalRank [rank_id=" + rank_id + ", rank=" + rank + ", series="
				+ week_id + "]";
	}

}
