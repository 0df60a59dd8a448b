package app.presentation.coroutines

import android.os.Bundle
import com.valtenix.lessonsinlife.presentation.viewmodel.QuoteDetailViewModel
import kotlinx.coroutines.CoroutineScope
import states.BackgroundImageState as ImageState

/**
 * Uma rotina para recuperar uma lista de citações para a exibição em um fragmento ViewPager e determinar
 * qual citação será a atualmente em foco.
 *
 * @property viewModel Um ViewModel contendo todos os objetos mínimos necessários para a obtenção da
 * lista de citações a ser exibida. Os mínimos são: acesso a um repositório local para buscar a lista
 * a ser exibida, acesso ao estado de navegação para buscar argumentos que identifiquem a tela que
 * está sendo exibida, acesso ao estado salvo da imagem atualmente em ser exibida e a citação atualmente
 * em ser exibida.
 */
class QuoteDetailFetchCoroutine(
        private val viewModel: QuoteDetailViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {

        // The first image state is saved so later runs reuse the same image instead of rebuilding
        // it from resources.
        viewModel.imageLiveData.value = viewModel.savedState.get<ImageState>("saved_image")
                ?: ImageState(imageUri = viewModel.imageStore.defaultImage.toString()).also {
                    viewModel.savedState["saved_image"] = it
                }

        // With no bundle or navigation root, only the image is set and no quotes load.
        val bundle = viewModel.savedState.get<Bundle>("bundle") ?: return
        val argument = bundle.getString("navigation_root") ?: return
        // Any root other than quote_list shows favorites.
        val list = if (argument == "quote_list")
            viewModel.repository.fetchByCategory(bundle.getInt("category_id"))
        else viewModel.repository.fetchFavorites()

        // -1 means no index was saved; the index of quote_id is then used, which is also -1 if it
        // is not in the list.
        var position = viewModel.savedState.get<Int>("detail_current_index")
                ?: -1

        if (position == -1)
            position = list.indexOfFirst { it.id == bundle.getInt("quote_id") }
        viewModel.quotesLiveData.value = QuoteListState(position, list)
        viewModel.selectQuote(position)
    }
}
