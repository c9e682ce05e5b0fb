/*
 * Robolectric tests that drive the app's screens end to end. setUp starts a config server on a
 * free port with stub properties and a feedback file and points RxHttp at it; launchWith swaps in
 * a server with one fixed reply to test config handling. picture writes a 200 x 100 gradient whose
 * colour is known at every pixel, tool runs an editor on it and reads back the saved JPEG, and
 * assertNear compares colours with room for JPEG loss. Because AdConfig is static, tests set the
 * fields they depend on.
 */
package com.priderio.camera.photo

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.graphics.*
import android.os.Environment
import android.os.Process
import android.provider.Settings
import android.view.*
import android.widget.*
import com.priderio.camera.photo.activity.*
import com.priderio.camera.photo.ad.AdConfig
import com.priderio.camera.photo.fragment.BlankFragment
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.*
import java.nio.file.Files
import java.nio.file.Path
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.*
import rxhttp.wrapper.param.RxHttp
import server.ConfigServer

/**
 * NATIVE graphics make Bitmap and Canvas work on real pixels, which the colour checks need.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppTest {

  private val feedback = Path.of("target/feedback-test.txt")
  private lateinit var server: HttpServer
  /**
   * Counts hits on the servers made by launchWith within one test.
   */
  private var requests = 0

  @Before
  fun setUp() {
    ShadowEnvironment.addExternalDir("sdcard")
    AdConfig.adDisable = false
    Files.deleteIfExists(feedback)
    serve(ConfigServer.start(0, Path.of("stubs/server/config.properties"), feedback))
  }

  @After
  fun tearDown() = server.stop(0)

  private fun serve(server: HttpServer) {
    this.server = server
    // The trailing slash lets relative paths such as api/feedback resolve under the server's root.
    RxHttp.init("http://localhost:${server.address.port}/")
  }

  /** Launches against a server giving every request this answer; returns home. */
  private fun launchWith(status: Int, json: String): Activity {
    server.stop(0)
    serve(HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0))
    server.createContext("/") {
      requests++
      it.sendResponseHeaders(status, json.length.toLong())
      it.responseBody.write(json.toByteArray())
      it.close()
    }
    server.start()
    open(launchIntent())
    return next()
  }

  private fun open(screen: Class<*>) = open(Intent(app, screen))

  @Test
  fun launchShowsTheSplashAdThenHomeWithAdsWithinTheirLimits() {
    val launcher = open(launchIntent())
    val home = next()
    assertEquals("[广告]", words(launcher).toString())
    assertEquals("[首页, 相机, 编辑, 滤镜, 裁剪, 涂鸦, 马赛克, 我的, 广告]", words(home).toString())
    repeat(4) {
      tap(home, "我的")
      next()
    }
    open(MainActivity::class.java)
    // One dialog ad and three video ads (the data file's baidu and meizu), then no more.
    assertEquals(4, ShadowDialog.getShownDialogs().size)
  }

  @Test
  fun configRulesAndRetries() {
    // A JSON fragment to splice after closeAd: it opens obj and stops after the official key, so
    // each use adds a version and closes both braces, ending in "official":"1.0"}}.
    val map = ""","obj":{"appName":"1","huawei":"2","meizu":"many","baidu":"5","official":"""
    AdConfig.setSplashCodeId(null)
    // A 500 with no body still reaches home, after three requests, with ads turned off.
    assertEquals(MainActivity::class.java, launchWith(500, "").javaClass)
    assertEquals(3, requests)
    assertTrue(AdConfig.adDisable)
    assertTrue(open(launchIntent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).isFinishing)
    AdConfig.rewardAmount = 3
    // On this build's channel the entry named after it decides, not closeAd.
    launchWith(200, """{"code":200,"closeAd":1$map"1.0"}}""")
    assertFalse(AdConfig.adDisable)
    // The non-numeric video entry leaves rewardAmount at the 3 set above, while the numeric dialog
    // entry sets dialogAdAmount to 5.
    assertEquals(3, AdConfig.rewardAmount)
    assertEquals(5, AdConfig.dialogAdAmount)
    launchWith(200, """{"code":200,"closeAd":-1$map"1.1"}}""")
    assertTrue(AdConfig.adDisable)
    // A reply whose code is not 200 leaves adDisable false, unlike the failed request at the
    // start.
    launchWith(200, """{"code":500,"closeAd":0}""")
    assertFalse(AdConfig.adDisable)
  }

  @Test
  fun aButtonOpensNothingWhileStorageAccessIsRefused() {
    // Refusing the all-files-access app op makes storage access read as denied.
    shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
      Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
    // With ads off, the tap acts at once instead of waiting for a video ad.
    AdConfig.adDisable = true
    val home = open(MainActivity::class.java)
    tap(home, "相机")
    assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, nextIntent().action)
    until { true }
    assertNull(shadowOf(app).nextStartedActivity)
  }

  /** A 200 x 100 picture, red growing to the right and green downwards, saved as PNG. */
  private fun picture(dir: String): String {
    val file = File(Environment.getExternalStoragePublicDirectory(dir), "a.png")
    file.parentFile!!.mkdirs()
    // Index it is pixel (it % 200, it / 200) with colour rgb(x, 2y, 128): pixel (150, 20) is index
    // 4150 and rgb(150, 40, 128).
    Bitmap.createBitmap(IntArray(20000) { Color.rgb(it % 200, it / 200 * 2, 128) }, 200, 100, Bitmap.Config.ARGB_8888)
      .compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
    return file.path
  }

  /** A tool on a new picture: draws across, taps the words, reads the saved file. */
  private fun tool(screen: Class<*>, type: Int, vararg taps: String): Bitmap {
    val path = picture("DCIM")
    // Both path extras are set, so PictureEditorActivity and DrawBaseActivity2 each find the
    // picture.
    val tool = open(Intent(app, screen).putExtra("path", path).putExtra("camera_path", path).putExtra("type", type))
    val image = tool.findViewById<View>(R.id.image)!!
    for (x in 1..3 step 2) {
      // x = 1 and 3 give actions 0 (down) and 1 (up) at a quarter and three quarters of the width,
      // one stroke across the middle.
      image.dispatchTouchEvent(MotionEvent.obtain(0, 0, x / 2, image.width * x / 4f, image.height / 2f, 0))
    }
    taps.forEach { tap(tool, it) }
    val saved = File(app.cacheDir, "saved.jpg")
    // Moving the save out leaves Pictures empty, so each call finds only its own file at index 0.
    assertTrue(Environment.getExternalStoragePublicDirectory("Pictures").listFiles()!![0].renameTo(saved))
    return BitmapFactory.decodeFile(saved.path)
  }

  /**
   * Red and green within 4 absorb JPEG loss; blue is left out.
   */
  private fun assertNear(expected: Int, actual: Int) {
    assertEquals(Color.red(expected).toFloat(), Color.red(actual).toFloat(), 4f)
    assertEquals(Color.green(expected).toFloat(), Color.green(actual).toFloat(), 4f)
  }

  @Test
  fun toolButtonsLeadThroughThePickerToTheirTools() {
    assertEquals("[没有图片]", words(open(PickerMediaActivity::class.java)).toString())
    picture("DCIM/Camera")
    // The text file must be skipped, so the grid holds the two PNGs, one of them found in a DCIM
    // subfolder.
    File(File(picture("Pictures")).parent, "c.txt").writeText("not a picture")
    AdConfig.adDisable = true
    val home = open(MainActivity::class.java)
    // The index doubles as the expected type: 0 to 2 open PictureEditorActivity, 3 and 4 open
    // DrawBaseActivity2.
    listOf("编辑", "滤镜", "裁剪", "涂鸦", "马赛克").forEachIndexed { type, word ->
      tap(home, word)
      val grid = next().findViewById<GridView>(R.id.grid)!!
      assertEquals(2, grid.count)
      grid.performItemClick(grid.getChildAt(0), 0, 0)
      val tool = next()
      assertEquals(if (type < 3) PictureEditorActivity::class.java else DrawBaseActivity2::class.java, tool.javaClass)
      assertEquals(type, tool.intent.getIntExtra("type", -1))
    }
  }

  @Test
  fun editorRotatesAndMirrorsFiltersAndClips() {
    assertTrue(open(PictureEditorActivity::class.java).isFinishing)
    assertEquals("无法打开图片", ShadowToast.getTextOfLatestToast())
    // Rotating turns 200 x 100 into 100 x 200, which mirroring keeps.
    val edited = tool(PictureEditorActivity::class.java, 0, "旋转", "镜像", "保存")
    assertEquals(200, edited.height)
    // Turned right, then mirrored: the original's top-left corner is at the top left again.
    assertNear(Color.BLACK, edited.getPixel(0, 0))
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已保存到 "))
    // At (150, 20) the picture is rgb(150, 40, 128); grey output has equal channels.
    val grey = tool(PictureEditorActivity::class.java, 1, "黑白", "保存").getPixel(150, 20)
    assertEquals(Color.red(grey).toFloat(), Color.blue(grey).toFloat(), 4f)
    val sepia = tool(PictureEditorActivity::class.java, 1, "怀旧", "保存").getPixel(150, 20)
    assertTrue(Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia))
    assertEquals(178, tool(PictureEditorActivity::class.java, 2, "16:9", "保存").width)
    // Crops start from the original, so 1:1 alone decides: 100 x 100 cut from x = 50, whose
    // top-left pixel was rgb(50, 0, 128).
    val square = tool(PictureEditorActivity::class.java, 2, "4:3", "1:1", "保存")
    assertEquals(100, square.width)
    assertNear(Color.rgb(50, 0, 128), square.getPixel(0, 0))
  }

  @Test
  fun graffitiDrawsRedStrokesAndMosaicGivesEachTouchedBlockOneColour() {
    val pixel = tool(DrawBaseActivity2::class.java, 3, "保存").getPixel(100, 50)
    // The pixel was rgb(100, 100, 128) before the red stroke covered it.
    assertTrue(Color.red(pixel) > 180 && Color.green(pixel) < 60)
    // The block from (96, 48) to (101, 53), ten steps of green apart before.
    val mosaic = tool(DrawBaseActivity2::class.java, 4, "保存")
    // The block size is 200 / 40 + 1 = 6, so 96 and 48 are block edges and both corners take the
    // colour sampled at (99, 51).
    assertNear(mosaic.getPixel(96, 48), mosaic.getPixel(101, 53))
  }

  @Test
  fun shutterSavesAPictureUnderDcimCamera() {
    tap(open(CameraActivity::class.java), "拍照")
    assertEquals(1, File(Environment.getExternalStoragePublicDirectory("DCIM"), "Camera").list()!!.size)
  }

  @Test
  fun mineEntriesOpenTheirScreensAndBackCloses() {
    val mine = open(MineActivity::class.java)
    tap(mine, "隐私政策")
    assertEquals(app.getString(R.string.privacy_text), words(next())[1])
    tap(mine, "用户协议")
    assertEquals("用户协议", words(next())[0])
    tap(mine, "意见反馈")
    assertEquals(FeedbackActivity::class.java, next().javaClass)
    mine.findViewById<View>(R.id.back)!!.performClick()
    assertTrue(mine.isFinishing)
  }

  private fun sendFeedback(text: String) = open(FeedbackActivity::class.java).also {
    it.findViewById<EditText>(R.id.content)!!.setText(text)
    tap(it, "提交")
  }

  @Test
  fun feedbackReachesTheServerButNotWhenEmptyOrFailing() {
    sendFeedback(" ")
    assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
    val sent = sendFeedback("好用")
    until { sent.isFinishing }
    assertEquals("好用\n", Files.readString(feedback))
    // With the server stopped the post fails, and the screen stays open with its text.
    server.stop(0)
    val failing = sendFeedback("再试")
    until { ShadowToast.getTextOfLatestToast() == "提交失败，请稍后再试" }
    assertEquals("[再试, 提交]", words(failing).toString())
  }

  @Test
  fun blankFragmentShowsItsLayout() {
    val fragment = BlankFragment()
    Robolectric.setupActivity(Activity::class.java).fragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    assertTrue(fragment.view!!.isAttachedToWindow)
  }
}
