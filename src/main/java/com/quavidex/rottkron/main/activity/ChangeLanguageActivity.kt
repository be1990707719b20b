/*
 * Lets the user pick the app language from a list. The language code saved in MMKV is preselected.
 * Confirm saves the chosen code and restarts MainActivity in a fresh task. The list position is
 * the only link between the display strings and the stored codes, so the resource arrays and
 * languagesSave must stay in the same order.
 */
package com.quavidex.rottkron.main.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.quavidex.rottkron.R
import com.quavidex.rottkron.databinding.ActivityFunctionDetailBinding
import com.quavidex.rottkron.device.adapter.LanguageAdapter
import com.tencent.mmkv.MMKV

class ChangeLanguageActivity : BaseActivity<ActivityFunctionDetailBinding>() {

    private lateinit var mAdapter: LanguageAdapter
    private lateinit var languages: Array<String>
    private lateinit var languageDescription: Array<String>
    private lateinit var languagesSave: Array<String>

    override fun getViewBinding(): ActivityFunctionDetailBinding {
        return ActivityFunctionDetailBinding.inflate(layoutInflater)
    }

    override fun initAllMembersData(savedInstanceState: Bundle?) {
        initUI()
        initListener()
    }

    private fun initListener() {
        binding.layTitle.btnLeft.setOnClickListener {
            finish()
        }
    }

    private fun initUI() {
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back)
        binding.layTitle.tvTitle.setText(R.string.settings_language)
        binding.layTitle.tvRight.visibility = View.VISIBLE
        binding.layTitle.tvRight.text = getString(R.string.confirm)
        binding.layTitle.tvRight.setOnClickListener{
            val kv = MMKV.defaultMMKV()
            // The confirm listener reads mAdapter, which is assigned later in initUI. It can only
            // run on a click after initUI has finished. The adapter's select index picks the code
            // from languagesSave.
            kv!!.encode("KEY_LANGUAGE", languagesSave[mAdapter.select])
            val mainIntent = Intent(applicationContext, MainActivity::class.java)
            mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK // 清空当前activity堆栈
            startActivity(mainIntent)
        }
        val manager = LinearLayoutManager(this)
        binding.rvFunctions.setHasFixedSize(true)
        binding.rvFunctions.layoutManager = manager
        // Positions must line up with R.array.languages and languages_description. For example,
        // index 2 is shown as the third entry and stored as "fr_fr".
        languagesSave = arrayOf("zh_cn","en_us","fr_fr","es_es")
        languages = resources.getStringArray(R.array.languages) //得到数组
        languageDescription = resources.getStringArray(R.array.languages_description)
        val kv = MMKV.defaultMMKV()
        // When no language has been saved yet, "en_us" is used.
        val defaultLanguage = kv?.decodeString("KEY_LANGUAGE", "en_us")
        // If the stored code is not in languagesSave, select stays 0 and the first entry is
        // highlighted. A stored "es_es" gives select 3.
        var select = 0
        for(i in 0 until languagesSave.size){
            if(languagesSave[i] == defaultLanguage){
                select = i
                break
            }
        }
        mAdapter = LanguageAdapter(languages, languageDescription, select)
        binding.rvFunctions.adapter = mAdapter
    }
}
