package com.valtevel.woworker.dto.response;

import app.annotations.NameAlias;

import com.valtevel.woworker.dto.BaseDto;

/**
 * The "requested" day count is a double, so fractional days such as 0.5 survive mapping.
 */
public class ResponseVacationRequest extends BaseDto {

	@NameAlias(value = "requested")
	private double days;

}
