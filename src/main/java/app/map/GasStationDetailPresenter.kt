/*
 * Converts a station-detail response into the OilStationInfo model that GasStationDetailActivity
 * shows. Products are grouped into three fixed categories keyed by oilType 1 to 3 (gasoline,
 * diesel, natural gas), and the category holding the requested oil number is marked selected. The
 * result also carries the station's identity, position, logo and distance, plus one address
 * string.
 */
package app.map

import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.oil.OilGunNum
import com.solravo.app.model.oil.OilNum
import com.solravo.app.model.oil.OilStationDetailData
import com.solravo.app.model.oil.OilStationInfo
import com.solravo.app.model.oil.OilType
import com.solravo.app.ui.yijiayou.GasStationDetailActivity

class GasStationDetailPresenter(appConfig: AppState) : ActivityPresenter<GasStationDetailActivity>(appConfig) {

    fun toStationInfo(data: OilStationDetailData): OilStationInfo {
        val types = listOf<OilType>(
                OilType(1, "汽油", mutableListOf(), false),
                OilType(2, "柴油", mutableListOf(), false),
                OilType(3, "天然气", mutableListOf(), false)
        )
        for (detail in data.detail) {
            val gunNums = mutableListOf<OilGunNum>()
            for (detailGunNo in detail.gunNos) {
                gunNums.add(OilGunNum(detailGunNo.gunNo, false))
            }
            // oilType is used as an index via oilType - 1, so values outside 1..3 are skipped; for
            // example, oilType 2 lands at index 1, the diesel entry.
            if (detail.oilType !in 1..3) {
                continue
            }
            // A match sets both the category flag and the product's own select flag, so that
            // category skips the first-entry fallback below.
            if (detail.oilNo == data.selectOilNum) {
                types[detail.oilType - 1].select = true
            }
            types[detail.oilType - 1].oilNum.add(OilNum(detail.oilName, detail.oilNo,
                    detail.oilType, detail.priceYfq,
                    detail.priceGun,
                    detail.oilNo == data.selectOilNum,
                    detail.productId,
                    gunNums))

        }


        // types without the selected number preselect their first entry
        for (type in types) {
            if (!type.select) {
                if (type.oilNum.isNotEmpty())
                    type.oilNum[0].select = true
            }
        }

        // Null province, city or county parts become empty strings, and gasAddress is appended
        // after them as it is.
        val stationInfo = OilStationInfo(
                data.gasId,
                data.gasName,
                data.gasType,
                "${data.province ?: ""}${data.city ?: ""}${data.county
                        ?: ""}${data.gasAddress}",
                data.type,
                data.lng,
                data.lat,
                data.logo,
                data.distance,
                types
        )
        return stationInfo


    }

}
