/*
 * Exposes video conversion as a Koin singleton that is called like a function and passes its
 * arguments straight to the injected converter.
 */
package com.melnenix.core.media.mediaconverter.domain.usecases

import app.logging2.Logger2
import app.video.VideoConverter
import org.koin.core.annotation.Single

@Single
class ConvertVideoUseCase(private val repository: VideoConverter) {

	operator fun invoke(input: String, output: String, mediaListener: Logger2) {
		repository.convertVideo(input, output, mediaListener)
	}
}
