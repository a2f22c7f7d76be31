package unnamed

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * What the setup wizard's Java screen (SetupComponents.SetupFlow) needs outside the composer: its
 * SetupViewModel (kept in the activity's ViewModelStore, built over Koin's SyncManager and
 * SourceStore), the suspend steps it starts (create the profile, list the existing sources, restore
 * a backup with its password, read the profile after a restore) and the modifiers and text style of
 * its forms. Plainest form its callers show.
 */
object SetupFlowSupport {
    /** The wizard's view model for the activity behind [context]. */
    @JvmStatic
    fun viewModel(context: Context): SetupViewModel {
        val activity = activity(context)
            ?: return SetupViewModel(koinSync(), GlobalContext.get().get(SourceStore::class))
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SetupViewModel(koinSync(), GlobalContext.get().get(SourceStore::class)) as T
        }
        return ViewModelProvider(activity, factory)[SetupViewModel::class.java]
    }

    private fun activity(context: Context): ComponentActivity? {
        var current: Context? = context
        while (current != null && current !is ComponentActivity) {
            current = (current as? ContextWrapper)?.baseContext
        }
        return current as? ComponentActivity
    }

    /** The app's phone companion: the one of the settings' StreamRepository in the activity's ViewModelStore. */
    @JvmStatic
    fun companion(context: Context): CompanionController {
        val activity = activity(context)
            ?: return GlobalContext.get().get<StreamRepository>(StreamRepository::class).companionController
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                GlobalContext.get().get<StreamRepository>(StreamRepository::class) as T
        }
        return ViewModelProvider(activity, factory)[StreamRepository::class.java].companionController
    }

    /** Hands the first backup that the phone sends to [companion] on to [onFile] (the wizard's file restore). */
    @JvmStatic
    fun awaitRemoteBackup(viewModel: SetupViewModel, companion: CompanionController, onFile: CoroutineResumer): Job =
        viewModel.viewModelScope.launch { onFile.invoke(companion.restoreRequests.receive()) }

    private fun koinSync(): SyncManager = GlobalContext.get().get(SyncManager::class)

    /** Registers the new profile ([name], no avatar, no kids flag, no PIN) and hands its id on. */
    @JvmStatic
    fun createProfile(viewModel: SetupViewModel, name: String, onCreated: CoroutineResumer) {
        viewModel.pendingJob = viewModel.viewModelScope.launch {
            onCreated.invoke(viewModel.sync.registerItem(0, name, null, false))
        }
    }

    /** Loads the sources that other profiles hold and this one may take into [into]. */
    @JvmStatic
    fun loadExisting(viewModel: SetupViewModel, into: zw3) {
        viewModel.viewModelScope.launch { into.value = viewModel.sync.collectActiveEntries() }
    }

    /**
     * Restores [file] with the typed [password] (the backup's password prompt); when it was
     * restored, hands the active profile's id on to [onDone] as [finishRestore] does.
     */
    @JvmStatic
    fun restore(viewModel: SetupViewModel, file: java.io.File, password: String, onDone: CoroutineResumer) {
        viewModel.pendingJob = viewModel.viewModelScope.launch {
            if (viewModel.sync.restoreBackup(file, password.ifBlank { null })) {
                viewModel.sync.awaitReady()?.let { onDone.invoke(it) }
            }
        }
    }

    /** After a restore that succeeded: hands the active profile's id (when there is one) to [onDone]. */
    @JvmStatic
    fun finishRestore(viewModel: SetupViewModel, restored: Boolean, onDone: CoroutineResumer) {
        if (!restored) return
        viewModel.viewModelScope.launch { viewModel.sync.awaitReady()?.let { onDone.invoke(it) } }
    }

    /** The wizard's page: the whole screen on [background], its content padded and at most 720 dp wide. */
    @JvmStatic
    fun page(modifier: Modifier, background: Long): Modifier =
        modifier.fillMaxSize().background(Color(background.toULong())).padding(horizontal = 64.dp, vertical = 40.dp)

    /** The column of a step's controls. */
    @JvmStatic
    fun column(): Modifier = Modifier.widthIn(max = 720.dp).fillMaxWidth()

    /** A text field: full width, on the surface colour, in the field's border, padded. */
    @JvmStatic
    fun field(surface: Long): Modifier =
        Modifier.fillMaxWidth().background(Color(surface.toULong()), RoundedCornerShape(8.dp)).then(FieldBorder).padding(12.dp)

    /**
     * A field's border: 1 dp of the colour scheme's outline, 2 dp of its accent (a selected button's
     * fill) while the field is focused. A node, since this build compiles no composable lambda.
     */
    private data object FieldBorder : ModifierNodeElement<FieldBorderNode>() {
        override fun create() = FieldBorderNode()
        override fun update(node: FieldBorderNode) {}
    }

    private class FieldBorderNode : Modifier.Node(), FocusEventModifierNode, DrawModifierNode,
        CompositionLocalConsumerModifierNode {
        private var focused = false

        override fun onFocusEvent(focusState: FocusState) {
            if (focused != focusState.isFocused) {
                focused = focusState.isFocused
                invalidateDraw()
            }
        }

        override fun ContentDrawScope.draw() {
            drawContent()
            val colors = currentValueOf(f84.a)
            val width = (if (focused) 2.dp else 1.dp).toPx()
            drawRoundRect(Color((if (focused) colors.m else colors.k).toULong()), Offset(width / 2, width / 2),
                Size(size.width - width, size.height - width), CornerRadius(8.dp.toPx() - width / 2), style = Stroke(width))
        }
    }

    /** A button's or a row's space. */
    @JvmStatic
    fun row(): Modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)

    /** The root content's channel overlay: the whole screen, at half opacity while [dimmed]. */
    @JvmStatic
    fun overlay(dimmed: Boolean): Modifier = Modifier.fillMaxSize().alpha(if (dimmed) 0.5f else 1f)

    /** The text of a field in [color]. */
    @JvmStatic
    fun fieldText(color: Long): TextStyle = TextStyle(color = Color(color.toULong()), fontSize = 20.sp)
}
