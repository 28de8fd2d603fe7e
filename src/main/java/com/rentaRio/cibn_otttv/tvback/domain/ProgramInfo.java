package com.rentaRio.cibn_otttv.tvback.domain;

/**
 * One programme of a channel date: its name, time and the link to its media.
 */
public class ProgramInfo {

	private String programName;
	private String programUrl;
	/**
	 * Stored as text, so ordering programmes by it only works if every value uses one format, such
	 * as "09:05".
	 */
	private String time;

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public String getProgramUrl() {
		return programUrl;
	}

	public void setProgramUrl(String programUrl) {
		this.programUrl = programUrl;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
