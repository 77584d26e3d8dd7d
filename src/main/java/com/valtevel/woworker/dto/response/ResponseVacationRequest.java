/*
 * Reads the "requested" value into a double, which keeps fractional day counts such as 1.5.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;

public class ResponseVacationRequest extends BaseDto {

	@SerializedName(value = "requested")
	private double days;

}
