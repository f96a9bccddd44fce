/*
 * Main screen: a searchable, letter-indexed list of men, with three bottom tabs that show
 * fragments over the list. onCreate wires the views, blocks until db.getFaharis() returns and then
 * calls recycling, which copies the shared allMenArray into filteredAllMen and attaches the
 * adapter. The adapter reads filteredAllMen directly, so searching rebuilds that list in place and
 * then notifies the adapter, and letterClicked scrolls by positions in it. The tabs add a fragment
 * into fragment_container, after popping the whole back stack, and allTabsOff resets every tab
 * icon before one is marked as selected.
 */
package iq.alkafeel.alalfrajul

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import iq.alkafeel.alalfrajul.utils.DBHelper
import iq.alkafeel.alalfrajul.utils.ManItem
import iq.alkafeel.alalfrajul.utils.TAG
import iq.alkafeel.alalfrajul.utils.afterTextChanged
import iq.alkafeel.alalfrajul.utils.allLettersWords
import iq.alkafeel.alalfrajul.utils.letters
import iq.alkafeel.alalfrajul.utils.loadInteger
import iq.alkafeel.alalfrajul.utils.fontSize
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MainActivity : AppCompatActivity() {

    //-----------------------------------Variables

    lateinit var db: DBHelper
    private lateinit var lettersContainer: LinearLayout
    private lateinit var tablesTabButton: Button
    private lateinit var menTabButton: Button
    private lateinit var introTabButton: Button
    private var mainSearchText: EditText? = null
    private lateinit var mainRv: RecyclerView
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Lives in the companion, so it is shared by every instance and outlives a recreated activity;
     * it is the unfiltered source that recycling and searching copy from.
     */
    companion object{ var allMenArray = ArrayList<ManItem>() }
    /**
     * The adapter's backing list. It must be changed in place and followed by
     * notifyDataSetChanged, because the adapter indexes it directly by position.
     */
    var filteredAllMen = ArrayList<ManItem>()


//-----------------------------------Controllers

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        db = DBHelper(this)
        // Sets the shared fontSize from the saved "fontSize" value, passing 16 as the fallback.
        fontSize = loadInteger(this, "fontSize", 16)


        //-----------------------------------Elements Definitions

        tablesTabButton = findViewById(R.id.tables_btn)
        menTabButton = findViewById(R.id.men_btn)
        introTabButton = findViewById(R.id.intro_btn)
        mainSearchText = findViewById(R.id.main_search_txt)
        lettersContainer = findViewById(R.id.letters_container_layout)
        mainRv = findViewById(R.id.main_rv)
        val aboutUsImgBtn = findViewById<ImageView>(R.id.about_us_img_btn)

        //-----------------------------------Handling



        aboutUsImgBtn.setOnClickListener {
            // Unlike the tab buttons, this does not pop the back stack first, so the page is
            // stacked over whatever fragment is already shown.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_right_out, // exit
                R.anim.slide_in_right, R.anim.slide_out_right  // popExit
            )
            transaction.add(R.id.fragment_container, AboutAppFR.newInstance())
            transaction.addToBackStack(null)
            transaction.commit()



        }





//-----------------------------------Tabber buttons code handling

        allTabsOff()
        val img = resources.getDrawable(R.drawable.tabbar_icon2_on, theme)
        img.setBounds(0, 0, 100, 60)
        menTabButton.setCompoundDrawables(null, img, null, null)
        menTabButton.isEnabled = true


        // Every edit reruns the whole search over allMenArray.
        mainSearchText?.afterTextChanged { searching(mainSearchText!!.text.toString()) }


        // One tappable TextView per entry in letters; a tap passes the view's own text to
        // letterClicked.
        for (eachLetter in letters) {
            val letterTxt = TextView(this)
            letterTxt.text = eachLetter
            letterTxt.textSize = 14F
            letterTxt.gravity = Gravity.CENTER
            lettersContainer.addView(letterTxt)
            // This cast only works after addView, which gives the view LinearLayout params; before
            // that, layoutParams is null.
            val params = letterTxt.layoutParams as MarginLayoutParams
            params.setMargins(2, 6, 2, 6)
            letterTxt.layoutParams = params
            letterTxt.setOnClickListener { letterClicked(letterTxt.text.toString()) }

        }




        //-----------------------------CHECK DB Stuff

        // Wait for the database to load before building the list
        runBlocking {
            // launch runs on runBlocking's thread and join waits for it, so recycling copies
            // allMenArray only after getFaharis has finished, at the cost of blocking the UI
            // thread.
            launch {
                db.getFaharis()
            }.join()
            recycling()

        }









        //-----------------------------------Handling buttons click
        tablesTabButton.setOnClickListener {

            // The shown pages are popped before the new fragment is added, so only one stays on the
            // back stack on every tab switch.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

            // Same transaction pattern as the About page, but on an emptied back stack.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_right_out, // exit
                R.anim.slide_in_right, R.anim.slide_out_right  // popExit
            )
            transaction.add(R.id.fragment_container, TablesFR.newInstance())
            transaction.addToBackStack(null)
            transaction.commit()
            allTabsOff()
            val img1 = resources.getDrawable(R.drawable.tabbar_icon3_on, theme)
            img1.setBounds(0, 0, 90, 60)
            tablesTabButton.setCompoundDrawables(null, img1, null, null)
            // The selected tab is disabled, so tapping it again cannot add a second copy of its
            // fragment.
            tablesTabButton.isEnabled = false


        }

        // This tab adds no fragment. Popping the shown pages shows the list underneath again.
        menTabButton.setOnClickListener {

            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)


            allTabsOff()
            val img2 = resources.getDrawable(R.drawable.tabbar_icon2_on, theme)
            img2.setBounds(0, 0, 100, 60)
            menTabButton.setCompoundDrawables(null, img2, null, null)
            menTabButton.isEnabled = false

        }

        introTabButton.setOnClickListener {

            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

            // Same pattern as the tables tab, with IntroFR.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_right_out, // exit
                R.anim.slide_in_right, R.anim.slide_out_right  // popExit
            )
            transaction.add(R.id.fragment_container, IntroFR.newInstance())
            transaction.addToBackStack(null)
            transaction.commit()
            allTabsOff()
            val img3 = resources.getDrawable(R.drawable.tabbar_icon1_on, theme)
            img3.setBounds(0, 0, 100, 60)
            introTabButton.setCompoundDrawables(null, img3, null, null)
            introTabButton.isEnabled = false

        }
    }


    /**
     * Both the query and each candidate are normalised by turning any of أ ا آ إ , . into ا, then
     * matched by substring. A matching main name adds one row with no sub-names; each matching
     * alias adds its own row, with the highlighted main name as its only sub-entry, so one man can
     * give several rows. All result rows have isLastInLetter false, so no letter headers show
     * while searching. An empty query restores the full list.
     */
    private fun searching(name: String) {
        filteredAllMen.clear()
        if (name.isEmpty()) {
            filteredAllMen.addAll(allMenArray)
            mainRv.adapter?.notifyDataSetChanged()
            return
        }
        for (items in allMenArray) {
            // The highlight replaces the raw query, not the normalised one. Example: "احمد"
            // matches "أحمد" after normalising, but "احمد" is not found in "أحمد", so no span is
            // added.
            if (items.man.replace("[أاآإ,.]".toRegex(), "ا").contains(name.replace("[أاآإ,.]".toRegex(), "ا")))
                filteredAllMen.add(
                    ManItem(
                        items.man.replace(name,"<span style='color:black'>$name</span>",false),
                        arrayListOf(),
                        items.number,
                        items.letter,
                        false
                    )
                )

            // Aliases are checked for every man, whether or not the main name matched.
            items.names.forEach { name2 ->
                if (name2.replace("[أاآإ,.]".toRegex(), "ا").contains(name.replace("[أاآإ,.]".toRegex(), "ا")))
                    filteredAllMen.add(ManItem(name2.replace(name,"<span style='color:black'>$name</span>",false),
                        arrayListOf(items.man.replace(name,"<span style='color:black'>$name</span>",false)),items.number,items.letter,false))
                }
            

        }

        mainRv.adapter?.notifyDataSetChanged()


    }



    /**
     * Shows every tab with its "off" icon and enabled; callers then mark one tab as selected. The
     * tables icon is 90 px wide, the others 100.
     */
    private fun allTabsOff() {
        val img1 = resources.getDrawable(R.drawable.tabbar_icon1_off, theme)
        img1.setBounds(0, 0, 100, 60)
        introTabButton.setCompoundDrawables(null, img1, null, null)
        introTabButton.isEnabled = true

        val img2 = resources.getDrawable(R.drawable.tabbar_icon2_off, theme)
        img2.setBounds(0, 0, 100, 60)
        menTabButton.setCompoundDrawables(null, img2, null, null)
        menTabButton.isEnabled = true

        val img3 = resources.getDrawable(R.drawable.tabbar_icon3_off, theme)
        img3.setBounds(0, 0, 90, 60)
        tablesTabButton.setCompoundDrawables(null, img3, null, null)
        tablesTabButton.isEnabled = true

    }


    /**
     * Scrolls to the first row in filteredAllMen with this letter, so during a search it jumps
     * within the results. An index above 0 is shifted by one: a first match at 0 stays 0, at 5 it
     * becomes 6. If no row matches, it only logs.
     */
    private fun letterClicked(letter: String) {

        Log.e(TAG, "Clicked on $letter")
        val filteredList = filteredAllMen.filter { it.letter == letter }
        if (filteredList.isNotEmpty()) {
            var itemIndex = filteredAllMen.indexOf(filteredList[0])
            if (itemIndex > 0) itemIndex += 1
            // linearLayoutManager is null until recycling has run, so in that case no scroll
            // happens.
            linearLayoutManager?.scrollToPositionWithOffset(itemIndex, 1)
            Log.e(TAG, "index ========= $itemIndex")
        } else Log.e(TAG, "============================= Letter Not FOund =======================")
    }


    /**
     * Called once from onCreate. addAll appends, so a second call would duplicate every row.
     */
    private fun recycling() {
        filteredAllMen.addAll(allMenArray)
        linearLayoutManager = LinearLayoutManager(this)
        mainRv.layoutManager = linearLayoutManager
        mainRv.adapter = MainAdaptor()


    }


//-----------------------------------Main recyclerView stuff

    inner class MainAdaptor : RecyclerView.Adapter<MainAdaptor.ViewHolder>() {


        //-----------------------------------Initialize adapter

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Nullable lookups; every later use goes through safe calls.
             */
            val nameText: TextView? = itemView.findViewById(R.id.item_name_txt)
            val sectionLetterName: TextView? = itemView.findViewById(R.id.item_letter_name_txt)
            val container: LinearLayout? = itemView.findViewById(R.id.item_names_container)

            init {
                itemView.setOnClickListener {
                    // bindingAdapterPosition indexes filteredAllMen as it is now; it has no position
                    // between a search refilling the list and the next layout, and the click is dropped.
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val intent = Intent(this@MainActivity, DetailsAC::class.java)
                    // The row's number is the only thing passed to DetailsAC, under
                    // "detailNumber".
                    intent.putExtra("detailNumber", filteredAllMen[bindingAdapterPosition].number)
                    startActivity(intent)
                }
            }
        }


        /**
         * Every row reports type 2, and both branches of onCreateViewHolder inflate item_man.
         */
        override fun getItemViewType(position: Int): Int {
            return 2
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return if (viewType == 1) ViewHolder( LayoutInflater.from(parent.context).inflate(R.layout.item_man, parent, false))
            else ViewHolder( LayoutInflater.from(parent.context).inflate(R.layout.item_man, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            //-----------------------------------Inserting name data into view structure

                        if (filteredAllMen[position].names.size > 0) {
                            // Holders are recycled, so sub-name views left from a previous row
                            // must be removed before new ones are added.
                            holder.container?.removeAllViews()
                            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val v = View(this@MainActivity)
                            holder.container?.addView(v)
                            // A 30 px spacer placed above the sub-names. Its height is set after
                            // addView because the container assigns its layoutParams.
                            v.layoutParams.height = 30
                            filteredAllMen[position].names.forEach {

                                // Inflated with no parent, so the item layout's own root layout
                                // params are not applied.
                                val view = inflater.inflate(R.layout.item_man_name, null)
                                val textView = view.findViewById<TextView>(R.id.man_sub_name)
                                // Rendered as HTML so the search highlight span shows.
                                textView?.text = Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)

                                holder.container?.addView(view)
                            }
                        } else {
                            holder.container?.removeAllViews()

                        }


                        holder.sectionLetterName?.text = filteredAllMen[position].isLastInLetter.toString()

                        // A header is shown only on rows flagged isLastInLetter. Its text is " حرف
                        // " plus the writtenLetter of the allLettersWords entry for this row's
                        // letter; first throws if no entry has that letter.
                        if (filteredAllMen[position].isLastInLetter){
                            var txt = " حرف "
                            txt += allLettersWords.first { it.letter == filteredAllMen[position].letter }.writtenLetter
                            holder.sectionLetterName?.text = txt
                            holder.sectionLetterName?.visibility = View.VISIBLE
                            // Rows whose name contains either of these two words get a fixed
                            // header in place of the looked-up one.
                            if (filteredAllMen[position].man.contains("ضريس"))
                                holder.sectionLetterName?.text = "حرف الضاد"
                            if (filteredAllMen[position].man.contains("ظريف"))
                                holder.sectionLetterName?.text = "حرف الظاء"
                        }

                        else
                            holder.sectionLetterName?.visibility = View.GONE

                                // Rendered as HTML so the search highlight on the main name shows.
                                holder.nameText?.text = Html.fromHtml(filteredAllMen[position].man,Html.FROM_HTML_MODE_COMPACT)



        }

        override fun getItemCount(): Int {
            return filteredAllMen.size
        }

    }


    /**
     * After the default back handling, the men tab is always marked as selected, whatever fragment
     * is left. Its icon bounds here are 200 by 100, not the 100 by 60 used elsewhere.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        allTabsOff()
        val img = resources.getDrawable(R.drawable.tabbar_icon2_on, theme)
        img.setBounds(0, 0, 200, 100)
        menTabButton.setCompoundDrawables(null, img, null, null)
        menTabButton.isEnabled = false

    }



}
