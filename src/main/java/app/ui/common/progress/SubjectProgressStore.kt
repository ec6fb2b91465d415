/*
 * Keeps each product's play position in one list stored under the "subject_progress" key in
 * SharedPref. The methods load the list, clear it, or update one entry in it. savePlayPosition
 * reads the whole list, then changes or appends a single entry, then removes the key and writes
 * the full list back.
 */
package app.ui.common.progress

import com.solravo.app.base.App
import com.solravo.app.model.colleage.SubjectPlayInfo
import cn.droidlover.xdroidmvp.cache.SharedPref

/**
 * 本地课题播放进度管理
 */
class SubjectProgressStore {


    companion object Accessor{
        /**
         * 读取已保存的播放进度列表
         */
        fun loadProgress(): MutableList<SubjectPlayInfo> {
            // All three methods use this same "subject_progress" key, so a rename has to change
            // every one of them.
            return SharedPref.getInstance(App.getContext()).getList("subject_progress", SubjectPlayInfo::class.java)
        }

        fun clearProgress(){
            SharedPref.getInstance(App.getContext()).remove("subject_progress")
        }

        /**
         * 保存指定课程的播放位置，已有记录则更新
         */
        fun savePlayPosition(productId: Long, playPos: Int) {
            val list = SharedPref.getInstance(App.getContext()).getList("subject_progress", SubjectPlayInfo::class.java)
            for (pInfo in list){
                // Only the first entry with a matching productId is updated; any later duplicates
                // stay unchanged.
                if (pInfo.productId == productId) {
                    pInfo.playPosition = playPos
                    SharedPref.getInstance(App.getContext()).remove("subject_progress")
                    SharedPref.getInstance(App.getContext()).putList("subject_progress", list)
                    return
                }
            }

            // This is reached when nothing matches, including an empty list, and it appends a new
            // entry.
            val pInfo = SubjectPlayInfo()
            pInfo.productId = productId
            pInfo.playPosition = playPos
            list.add(pInfo)
            SharedPref.getInstance(App.getContext()).remove("subject_progress")
            SharedPref.getInstance(App.getContext()).putList("subject_progress", list)
        }
    }

}
