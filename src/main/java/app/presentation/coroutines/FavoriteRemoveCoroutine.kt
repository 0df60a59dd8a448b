package app.presentation.coroutines

import entity.Quote
import com.valtenix.lessonsinlife.presentation.viewmodel.FavoriteListViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Uma rotina para remover uma citação da lista de favoritas.
 *
 * @property quote A citação cujo estado favorito é invertido.
 * @property viewModel Um ViewModel contendo as classes das mínimas necessária para a alteração do
 * estado da citação.
 */
class FavoriteRemoveCoroutine(
    private val quote: Quote,
    private val viewModel: FavoriteListViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Flips the flag on the shared quote before saving, so the repository and every holder of
        // this quote see the new state.
        quote.isFavorite = !quote.isFavorite
        viewModel.repository.setFavorite(quote.id, quote.isFavorite)
    }
}
