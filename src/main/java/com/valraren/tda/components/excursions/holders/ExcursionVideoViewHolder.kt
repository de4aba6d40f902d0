/*
 * Binds an excursion video row to a Brightcove video view: it looks the video up by id with the
 * model's account id and policy key, shows the player when the video arrives and hides it on a
 * lookup error. Play events are reported as the listener's secondary action, and callers can pause
 * through the event emitter or stop playback when the holder is detached.
 */
package com.valraren.tda.components.excursions.holders

import android.view.View
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.EventType
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.model.Video
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.adapters.ExcursionListener
import com.valraren.tda.components.excursions.models.MediaUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ExcursionsVideoBinding

class ExcursionVideoViewHolder(itemView: View) : BaseViewHolder<MediaUIModel>(itemView) {

    /**
     * Created on the first successful video lookup and reused by later binds of this holder.
     */
    private var mediaController: BrightcoveMediaController? = null
    private val binding = ExcursionsVideoBinding.bind(itemView)

    public override fun detachRecyclerView() {
        super.detachRecyclerView()
        binding.brightcoveVideoView.stopPlayback()
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.brightcoveVideoView.buildPositionContentDescription(
            resourceId = R.string.excursion_video,
            position = position,
        )
    }

    override fun bind(model: MediaUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        val eventEmitter = binding.brightcoveVideoView.eventEmitter
        // Each PLAY event on this view's emitter calls onSecondaryAction; the cast throws if the
        // listener is not an ExcursionListener.
        eventEmitter.on(EventType.PLAY) {
            (listener as ExcursionListener).onSecondaryAction()
        }
        val catalog = Catalog(eventEmitter, model.accountId, model.policyKey)
        catalog.findVideoByID(model.videoId, object : VideoListener() {
            override fun onVideo(video: Video) {
                binding.brightcoveVideoView.add(video)
                if (mediaController == null) {
                    mediaController = BrightcoveMediaController(
                        binding.brightcoveVideoView,
                        R.layout.excursion_video_player_controller
                    )
                }
                binding.brightcoveVideoView.setMediaController(mediaController)
                binding.brightcoveVideoView.show()
            }

            // A failed lookup leaves the view gone rather than showing an empty player.
            override fun onError(error: String) {
                binding.brightcoveVideoView.gone()
            }
        })
    }

    fun pausePlayback() {
        // Safe call on eventEmitter: when it is null nothing is emitted.
        binding.brightcoveVideoView.eventEmitter?.emit(EventType.PAUSE)
    }
}
