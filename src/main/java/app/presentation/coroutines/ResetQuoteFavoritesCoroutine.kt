package app.presentation.coroutines

import app.screens.BaseActivity
import com.valtenix.lessonsinlife.presentation.viewmodel.FavoriteListViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Uma rotina que quando executada é responsável por atualizar o estado favorito de um conjunto de
 * citações modificadas e recarregar a lista de favoritas.
 *
 * @property viewModel Um ViewModel contendo as classes das mínimas necessária para a alteração e
 * carregamento dos estados Favoritos.
 */
class ResetQuoteFavoritesCoroutine(
    private val viewModel: FavoriteListViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Keys are positions in the displayed list and values the favorite state to store.
        val modifiedMapEntries = BaseActivity.modifiedQuoteList.entries

        viewModel.liveData.value?.let { displayedQuotes ->
            for (entry in modifiedMapEntries) {
                // Each key must be a valid index into the displayed list.
                val id = displayedQuotes[entry.key].id
                viewModel.repository.setFavorite(id, entry.value)
            }
        }

        // Reloads only when something changed; clearing afterwards keeps the same positions from
        // being applied again.
        if (modifiedMapEntries.isNotEmpty()) {
            viewModel.liveData.value = viewModel.repository.fetchFavorites().toMutableList()
            modifiedMapEntries.clear()
        }
    }
}
