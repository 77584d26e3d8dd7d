/*
 * Custom view that shows a link card with an image, the URL, a title and an HTML description. bind
 * either renders a preview it is given or asks PreviewService for one, showing a progress bar
 * until the reply arrives. A generation counter shared between bind and the listener drops replies
 * that belong to earlier binds, which matters when the view is reused. Fetched metadata goes to
 * the ShareConfirmListener before it is rendered, and a failed fetch hides the whole view.
 */
package com.valtevel.woworker.customviews.url

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.valtevel.woworker.dto.response.ResponsePreview
import com.valtevel.woworker.utils.exceptions.HappyException
import app.binding.ProgressItemBinding2
import com.bumptech.glide.request.RequestOptions
import remote.PreviewService
import app.share.ShareConfirmListener
import app.share.ShareOption
import app.storage2.CacheKeys
import androidx.core.text.HtmlCompat
import designsystem.theme.SpacingTokens
import app.util3.ContextUtils
import app.util3.GlideUtils
import app.util3.RequestBuilder
import app.util3.RoundedTopCornersTransformation

/**
 * CustomView that shows a preview with metadata of an external url, requesting it from the backend when it is not provided.
 */

class URLPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ProgressItemBinding2.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set on every bind before any request starts, so the listener can call it when a reply
     * arrives.
     */
    private lateinit var mIShareView: ShareConfirmListener

    /**
     * Incremented on every bind; a response is only applied if it belongs to the latest bind.
     */
    private var mBindGeneration = 0

    /**
     * The ShareOption title is used as the URL. A supplied preview is rendered at once, with
     * isEnabled as the force-small flag. Otherwise the preview is fetched.
     */
    fun bind(sessionId: String, shareViewData: ShareOption) {
        mBindGeneration++
        visibility = View.VISIBLE
        mIShareView = shareViewData.linkListener
        shareViewData.clickListener?.let { setOnClickListener(it) }

        val preview = shareViewData.preview
        if (preview != null) {
            renderWithUrl(preview, shareViewData.title, shareViewData.isEnabled)
        } else {
            getPreview(sessionId, shareViewData.title)
        }
    }

    private fun showLoading(isDisplay: Boolean) {
        if (isDisplay) {
            binding.progressBar.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.GONE
            binding.footerLayout.visibility = View.VISIBLE
        }
    }

    private fun renderWithUrl(
        preview: ResponsePreview,
        url: String,
        isForceSmallImage: Boolean
    ) {
        if (TextUtils.isEmpty(preview.url)) preview.url = getOriginUrl(url)
        renderPreview(preview, isForceSmallImage)
    }

    private fun getOriginUrl(url: String): String {
        val uri = Uri.parse(url)
        return "${uri.scheme}://${uri.host}"
    }

    private fun getPreview(sessionId: String, url: String) {
        val options: String =
            RequestBuilder.buildUrlRequest(
                sessionId, url, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context)
            )
        showLoading(true)
        // Captured for the listener. A later bind raises mBindGeneration, so this request's reply
        // no longer matches and is dropped.
        val requestGeneration = mBindGeneration

        // The URL travels to the service and back in this Bundle under "key_url". The listener
        // reads it from the returned bundle.
        val pairBundle = Bundle()
        pairBundle.apply {
            putString("key_url", url)
        }
        PreviewService.requestPreview(
            options,
            pairBundle,
            object : PreviewService.Listener {
                override fun onPreviewResponse(preview: ResponsePreview?, bundle: Bundle?, json: String?) {
                    if (requestGeneration != mBindGeneration) return
                    showLoading(false)
                    bundle?.getString("key_url")?.let { url ->
                        val previewResult = preview ?: ResponsePreview("", "", url)
                        if (TextUtils.isEmpty(previewResult.url)) previewResult.url =
                            getOriginUrl(
                                url
                            )
                        // The raw JSON reply is passed on with a key derived from the URL, before
                        // rendering.
                        mIShareView.onConfirm(json, CacheKeys.urlMetasKey(url))
                        renderPreview(previewResult, false)
                    }
                }

                override fun failureCall(error: HappyException) {
                    if (requestGeneration != mBindGeneration) return
                    showLoading(false)
                    // On failure the whole card is hidden instead of being left empty.
                    this@URLPreview.visibility = View.GONE
                }
            })
    }

    private fun renderPreview(preview: ResponsePreview, forceSmallImage: Boolean) {
        // Both image views are hidden first, so a reused view keeps no image from an earlier
        // preview.
        binding.contentLayout.visibility = View.VISIBLE
        binding.footerLayout.visibility = View.VISIBLE
        binding.thumbnail.visibility = View.GONE
        binding.badgeIcon.visibility = View.GONE

        // A nonzero imageSize asks for the wide thumbnail with rounded top corners. A zero size or
        // the force flag uses the small badge, with all corners rounded by spacing4 converted to
        // pixels.
        if (preview.imageSize != 0 && !forceSmallImage) {
            // With no image, both image views stay hidden.
            if (!preview.image.isNullOrEmpty()) {
                binding.badgeIcon.visibility = View.GONE
                binding.thumbnail.visibility = View.VISIBLE
                GlideUtils.requestManager(context).load(preview.image).apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedTopCornersTransformation(context, SpacingTokens.INSTANCE.spacing8)
                    )
                ).into(binding.thumbnail)
            }
        } else {
            if (!preview.image.isNullOrEmpty()) {
                binding.thumbnail.visibility = View.GONE
                binding.badgeIcon.visibility = View.VISIBLE
                GlideUtils.requestManager(context).load(preview.image).apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(
                            ContextUtils.dpToPx(SpacingTokens.INSTANCE.spacing4.toInt())
                        )
                    )
                ).into(binding.badgeIcon)
            }
        }

        // timeText holds the URL, subtitleText the title and titleText the description. Each one
        // hides when its value is null or empty.
        if (preview.url.isNullOrEmpty()) {
            binding.timeText.visibility = View.GONE
        } else {
            binding.timeText.visibility = View.VISIBLE
            binding.timeText.text = preview.url
        }

        if (preview.title.isNullOrEmpty()) {
            binding.subtitleText.visibility = View.GONE
        } else {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = preview.title
        }

        if (preview.description.isNullOrEmpty()) {
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.VISIBLE
            // Flag 0 is the legacy HTML mode.
            binding.titleText.text = HtmlCompat.fromHtml(preview.description, 0)
        }
    }
}
