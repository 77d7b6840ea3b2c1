/*
 * Fills one row per station with a wave gauge, a border image, and texts for storage, inflow and
 * update date. onBindViewHolder first resets every view to defaults. Only when a station has both
 * reservoirInfo and reservoirWork does it compute effective storage over capacity as a percent,
 * pick an image and wave color by band, and fill the texts. context comes from onCreateViewHolder,
 * and holders are inner so that taps can reach children and the listener.
 */
package app.reservoir.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reservoir.R
import com.jalnodex.reservoirapp.model.BasicInfo
import me.itangqi.waveloadingview.WaveLoadingView
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class ReservoirAdapter(private val children: List<BasicInfo>,
                       private val listener: OnReservoirClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder, which RecyclerView runs before any holder is bound, so the
     * bind code can read it.
     */
    private lateinit var context: Context
    /**
     * Only onClick writes or reads this value.
     */
    private var selectedPosition = 0

    override fun getItemCount(): Int {
        return if (children.isEmpty()) 0 else children.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ReservoirViewHolder
        val info = children[position]
        vh.waveView.bottomTitle = info.stationName
        vh.waveView.setAmplitudeRatio(20)

        // A station lacking either figure shows as a null percent does, with empty texts, so a
        // recycled holder keeps nothing of the station it showed before.
        vh.waveBorderImage.setImageResource(R.drawable.img_water_weight_blue)
        vh.waveView.setWaveColor(context.getColor(R.color.colorWave3))
        vh.waveView.setCenterTitle("0.0%")
        vh.waveView.progressValue = 0
        vh.effectiveStorageText.text = ""
        vh.inflowText.text = ""
        vh.updateTimeText.text = ""

        info.reservoirInfo?.apply reservoirInfo@{
            info.reservoirWork?.apply {
                // If a figure is missing, it becomes 0.0 here. For example, 250 effective over
                // 1000 capacity gives 0.25.
                val rate =
                    (this@reservoirInfo.effectiveWaterStorageCapacity?.toDouble() ?: 0.0) / (this.capacity?.toDouble() ?: 0.0)
                val percent: Double? = try {
                    val currencyInstance = NumberFormat.getPercentInstance()//建立百分比格式化工具
                    currencyInstance.maximumFractionDigits = 2//百分比小數點最多2位
                    val rateOut = currencyInstance.format(rate)//百分比格式化後
                    rateOut.replace("%", "").toDoubleOrNull()
                } catch (e: ParseException) {
                    e.printStackTrace()
                    null
                }

                // The value is truncated before the bands are matched, so 10.9 falls in the yellow
                // band and 11.2 in the orange one. A null, a negative value, or anything above 60
                // takes the blue branch.
                when (percent?.toInt()) {
                    in 0..10 -> {
                        vh.waveBorderImage.setImageResource(R.drawable.img_water_weight_yellow)
                        vh.waveView.setWaveColor(context.getColor(R.color.colorWave))
                    }
                    in 11..30 -> {
                        vh.waveBorderImage.setImageResource(R.drawable.img_water_weight_orange)
                        vh.waveView.setWaveColor(context.getColor(R.color.colorWave2))
                    }
                    in 31..60 -> {
                        vh.waveBorderImage.setImageResource(R.drawable.img_water_weight_green)
                        vh.waveView.setWaveColor(context.getColor(R.color.colorPrimary))
                    }
                    else -> {
                        vh.waveBorderImage.setImageResource(R.drawable.img_water_weight_blue)
                        vh.waveView.setWaveColor(context.getColor(R.color.colorWave3))
                    }
                }

                vh.waveView.setCenterTitle(
                    if (percent != null) String.format(
                        context.getString(R.string.formatStr00),
                        percent
                    ) + "%" else "0.0%"
                )
                // The progress value truncates the same way as the band choice, so 12.34 shows as
                // 12.
                vh.waveView.progressValue = if (percent != null) percent.toInt() else 0

                // This is set as given, with no formatting or fallback.
                vh.effectiveStorageText.text = this@reservoirInfo.effectiveWaterStorageCapacity
                // An empty inflow shows "0". A null inflow leaves the text empty.
                inflow?.let { vh.inflowText.text = if (it.isEmpty()) "0" else it }

                // The parse and format patterns match. Because parse reads only from the start of
                // the string, any trailing time text is dropped and only the date is kept. A null
                // or unparsable value throws and leaves the text empty.
                vh.updateTimeText.text = try {
                    @Suppress("LocalVariableName") var original = SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN)
                    val target = SimpleDateFormat("yyyy-MM-dd")
                    val result = this@reservoirInfo.observationTime
                    target.format(original.parse(result))
                } catch (e: Exception) {
                    ""
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ReservoirViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_column, parent, false)
        ).also { context = parent.context }
    }

    /**
     * The class is inner so that onClick can use the adapter's children, listener,
     * selectedPosition and notifyDataSetChanged.
     */
    inner class ReservoirViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        val waveBorderImage: ImageView = itemView.findViewById(R.id.img_wave_borderOval)

        val waveView: WaveLoadingView = itemView.findViewById(R.id.wave_view)

        val effectiveStorageText: TextView = itemView.findViewById(R.id.txt_EffectiveStorage)

        val inflowText: TextView = itemView.findViewById(R.id.txt_Inflow)

        val updateTimeText: TextView = itemView.findViewById(R.id.txt_UpdateTime)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition is NO_POSITION while the holder is unbound or its position is
            // pending. In that case the listener is skipped, but every row is still rebound.
            selectedPosition = adapterPosition
            if (selectedPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(children[selectedPosition])
            }
            notifyDataSetChanged()
        }
    }
}
